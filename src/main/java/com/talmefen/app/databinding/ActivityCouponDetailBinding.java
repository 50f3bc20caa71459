/*
 * Holds the two views of the coupon detail layout: the top bar and the FrameLayout container. A
 * subclass supplies them through the protected constructor, and there are no bindable variables.
 */
package com.talmefen.app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import com.talmefen.app.widget.topbar.TopBar;

/** My coupons: the coupon list fragment under the top bar. */
public abstract class ActivityCouponDetailBinding extends ViewDataBinding {
  @NonNull
  public final TopBar topBar;

  @NonNull
  public final FrameLayout couponContainer;

  protected ActivityCouponDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TopBar topBar, FrameLayout couponContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.couponContainer = couponContainer;
  }
}
