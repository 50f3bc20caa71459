/*
 * Holds the sale promotion screen's join button, top bar, amount list and notice text as final
 * fields, plus one bindable JoinHandler that the subclass stores through setHandler.
 */
package com.talmefen.app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.talmefen.app.widget.topbar.TopBar;

/** A sale promotion: its recharge amounts with what each brings, its notice and the join button. */
public abstract class ActivitySalePromotionOneBinding extends ViewDataBinding {
  @NonNull
  public final TextView joinButton;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView noticeText;

  /**
   * Null until setHandler runs; getHandler returns whatever was last stored.
   */
  @Bindable
  protected com.talmefen.app.promotion.ui.SalePromotionOneActivity.JoinHandler mHandler;

  /**
   * Views come in already cast by the subclass, and the parameter order is what pairs each slot
   * with its field.
   */
  protected ActivitySalePromotionOneBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView joinButton, TopBar topBar, RecyclerView rv, TextView noticeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinButton = joinButton;
    this.topBar = topBar;
    this.rv = rv;
    this.noticeText = noticeText;
  }

  public abstract void setHandler(@Nullable com.talmefen.app.promotion.ui.SalePromotionOneActivity.JoinHandler handler);

  @Nullable
  public com.talmefen.app.promotion.ui.SalePromotionOneActivity.JoinHandler getHandler() {
    return mHandler;
  }
}
