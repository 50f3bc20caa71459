/*
 * Holds the views and the bindable variables for the card balance screen. The constructor receives
 * views that have already been found and keeps them in final fields. Three @Bindable fields hold
 * the click handler, a view and the view model. The two abstract setters are implemented in
 * ActivityCardBalanceBindingImpl. There, each one stores its value, sets a dirty bit and requests
 * a rebind.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.personal.ui.CardBalanceActivity;
import com.talmefen.app.personal.viewmodel.CardBalanceVm;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityCardBalanceBinding extends ViewDataBinding {
  /**
   * Every view field is final and set exactly once in the constructor from the slot array the
   * subclass builds, so it can be used directly after construction.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final NestedScrollView balanceScrollView;

  @NonNull
  public final View cardBalanceBottomView;

  @NonNull
  public final TextView cardBalanceCardNum;

  @NonNull
  public final TextView cardBalanceCouponDes;

  @NonNull
  public final Group cardBalanceCouponDesGroup;

  @NonNull
  public final TextView cardBalanceCouponValue;

  @NonNull
  public final TextView cardBalanceCouponDetail;

  @NonNull
  public final View cardBalanceEmptyView;

  @NonNull
  public final View cardBalanceLine;

  @NonNull
  public final TextView cardBalanceMoneyDes;

  @NonNull
  public final TextView cardBalanceMoneyValue;

  @NonNull
  public final ConstraintLayout cardBalanceMoneyWrapper;

  @NonNull
  public final ImageView cardBalanceTextOne;

  @NonNull
  public final TextView cardBalanceTextThree;

  @NonNull
  public final LinearLayout cardBalanceTopWrapper;

  @NonNull
  public final TopBar topBar;

  /**
   * The subclass reads this in onClick at the moment of a click, so while it is null, clicks do
   * nothing.
   */
  @Bindable
  public CardBalanceActivity.CardBalanceClickHandler mCallback;

  /**
   * Assigned through setCustomView in the subclass, which stores it without setting a dirty bit.
   */
  @Bindable
  public View mCustomView;

  /**
   * The subclass reads this view model's balance LiveData during executeBindings to show or hide
   * the coupon group and the text-one image.
   */
  @Bindable
  public CardBalanceVm mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding can register; the subclass
   * passes 1. The parameter order, not the layout order, decides which array entry lands in which
   * field, so callers must match it exactly.
   */
  public ActivityCardBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, NestedScrollView balanceScrollView, View cardBalanceBottomView,
      TextView cardBalanceCardNum, TextView cardBalanceCouponDes,
      Group cardBalanceCouponDesGroup, TextView cardBalanceCouponValue,
      TextView cardBalanceCouponDetail, View cardBalanceEmptyView, View cardBalanceLine,
      TextView cardBalanceMoneyDes, TextView cardBalanceMoneyValue,
      ConstraintLayout cardBalanceMoneyWrapper, ImageView cardBalanceTextOne,
      TextView cardBalanceTextThree, LinearLayout cardBalanceTopWrapper, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.balanceScrollView = balanceScrollView;
    this.cardBalanceBottomView = cardBalanceBottomView;
    this.cardBalanceCardNum = cardBalanceCardNum;
    this.cardBalanceCouponDes = cardBalanceCouponDes;
    this.cardBalanceCouponDesGroup = cardBalanceCouponDesGroup;
    this.cardBalanceCouponValue = cardBalanceCouponValue;
    this.cardBalanceCouponDetail = cardBalanceCouponDetail;
    this.cardBalanceEmptyView = cardBalanceEmptyView;
    this.cardBalanceLine = cardBalanceLine;
    this.cardBalanceMoneyDes = cardBalanceMoneyDes;
    this.cardBalanceMoneyValue = cardBalanceMoneyValue;
    this.cardBalanceMoneyWrapper = cardBalanceMoneyWrapper;
    this.cardBalanceTextOne = cardBalanceTextOne;
    this.cardBalanceTextThree = cardBalanceTextThree;
    this.cardBalanceTopWrapper = cardBalanceTopWrapper;
    this.topBar = topBar;
  }

  /**
   * The implementation sets dirty bit 0x4 but applies nothing to views, because the handler is
   * read only when a click happens.
   */
  public abstract void setCallback(@Nullable CardBalanceActivity.CardBalanceClickHandler callback);

  /**
   * The implementation sets bit 0x8, which makes the next pass re-register the balance LiveData of
   * the new model.
   */
  public abstract void setViewModel(@Nullable CardBalanceVm viewModel);
}
