/*
 * Holds the balance page's views as public fields and its click handler in mCallback. The subclass
 * finds the nine views and passes them to the constructor, which stores them in order. The handler
 * is set only through the subclass's setCallback and read back through getCallback.
 */
package com.talmefen.app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.talmefen.app.widget.topbar.TopBar;

/** The account balance screen: the notice, the balance, the pre-charge card's money and the transfer entry. */
public abstract class ActivityBalanceBinding extends ViewDataBinding {
  /**
   * balanceActImg, transferText and balancePreCardWrapper are the views the subclass gives click
   * listeners; the binding adds no listener to the other views.
   */
  @NonNull
  public final ImageView balanceActImg;

  @NonNull
  public final TextView transferText;

  @NonNull
  public final LinearLayout balancePreCardWrapper;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView preCardMoneyText;

  @NonNull
  public final TextView preCardCouponText;

  @Bindable
  protected com.talmefen.app.personal.ui.BalanceActivity.BalanceClickHandler mCallback;

  protected ActivityBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView balanceActImg, TextView transferText, LinearLayout balancePreCardWrapper, TopBar topBar, LinearLayout stateContainer, TextView tipText, TextView balanceText, TextView preCardMoneyText, TextView preCardCouponText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceActImg = balanceActImg;
    this.transferText = transferText;
    this.balancePreCardWrapper = balancePreCardWrapper;
    this.topBar = topBar;
    this.stateContainer = stateContainer;
    this.tipText = tipText;
    this.balanceText = balanceText;
    this.preCardMoneyText = preCardMoneyText;
    this.preCardCouponText = preCardCouponText;
  }

  public abstract void setCallback(@Nullable com.talmefen.app.personal.ui.BalanceActivity.BalanceClickHandler callback);

  @Nullable
  public com.talmefen.app.personal.ui.BalanceActivity.BalanceClickHandler getCallback() {
    return mCallback;
  }
}
