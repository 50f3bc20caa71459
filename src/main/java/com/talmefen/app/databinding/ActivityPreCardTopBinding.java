/*
 * Stores seven views of the card detail header, passed by position to the protected constructor,
 * plus a bindable DetailClickHandler in mClickHandler. The class declares no setter or getter for
 * that handler, so only subclass or same-package code can read or assign it.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.personal.ui.PreCardDetailActivity;

/** The head of the pre-charge card detail: the card, its balance, the sign and next order times. */
public abstract class ActivityPreCardTopBinding extends ViewDataBinding {
  @NonNull
  public final View barHeight;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView nextOrderTime;

  @NonNull
  public final ImageView signImage;

  @NonNull
  public final TextView tvAvailableBalance;

  @NonNull
  public final TextView tvIccid;

  @NonNull
  public final TextView tvSignTime;

  @Bindable
  protected PreCardDetailActivity.DetailClickHandler mClickHandler;

  /**
   * Five of these parameters are TextViews, so arguments given in the wrong order compile yet land
   * in the wrong fields.
   */
  protected ActivityPreCardTopBinding(Object _bindingComponent, View _root, int _localFieldCount, View barHeight,
      TextView editText, TextView nextOrderTime, ImageView signImage, TextView tvAvailableBalance, TextView tvIccid,
      TextView tvSignTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barHeight = barHeight;
    this.editText = editText;
    this.nextOrderTime = nextOrderTime;
    this.signImage = signImage;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvIccid = tvIccid;
    this.tvSignTime = tvSignTime;
  }
}
