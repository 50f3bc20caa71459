/*
 * Holds the views of the coupon promotion screen that code needs by name, plus one bindable
 * purchase action. A subclass fills the final view fields once in its constructor and implements
 * setPurchase.
 */
package com.talmefen.app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.talmefen.app.widget.topbar.TopBar;

/** A promotion with coupons: its amounts, the coupons the chosen amount brings, its intro and the pay button. */
public abstract class ActivityPromotionWithCouponBinding extends ViewDataBinding {
  @NonNull
  public final TextView purchaseButton;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final ImageView promotionWithCouponTopIv;

  @NonNull
  public final RecyclerView actList;

  @NonNull
  public final TextView rechargeText;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView introView;

  /**
   * Stored only through the subclass's setPurchase; getPurchase returns it as is, and it is null
   * until set.
   */
  @Bindable
  protected com.talmefen.app.promotion.ui.PromotionWithCouponActivity.PurchaseAction mPurchase;

  /**
   * Views arrive already looked up and cast by the subclass, so the order of these parameters is
   * what pairs each slot with its field.
   */
  protected ActivityPromotionWithCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView purchaseButton, TopBar topBar, ImageView promotionWithCouponTopIv, RecyclerView actList, TextView rechargeText, RecyclerView couponList, TextView emptyView, TextView introView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.purchaseButton = purchaseButton;
    this.topBar = topBar;
    this.promotionWithCouponTopIv = promotionWithCouponTopIv;
    this.actList = actList;
    this.rechargeText = rechargeText;
    this.couponList = couponList;
    this.emptyView = emptyView;
    this.introView = introView;
  }

  /**
   * The implementation stores the action, marks it dirty and notifies the click property.
   */
  public abstract void setPurchase(@Nullable com.talmefen.app.promotion.ui.PromotionWithCouponActivity.PurchaseAction purchase);

  @Nullable
  public com.talmefen.app.promotion.ui.PromotionWithCouponActivity.PurchaseAction getPurchase() {
    return mPurchase;
  }
}
