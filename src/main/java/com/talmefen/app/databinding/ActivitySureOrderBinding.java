/*
 * Holds the views of the order confirmation layout as public final fields, plus a bindable
 * SureOrderActivity.ClickHandler. A concrete binding supplies all 21 views through the constructor
 * and implements setClickHandler; getClickHandler reads back whatever mClickHandler holds. Nothing
 * here reads or writes the views after construction.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmefen.app.promotion.ui.SureOrderActivity;
import com.talmefen.app.widget.DrawLineTextView;
import com.talmefen.app.widget.LoadingButton;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivitySureOrderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView prepaySelectImage;
    @NonNull
    public final TextView autoOrderText;
    @NonNull
    public final CheckBox protocolCheckBox;
    @NonNull
    public final LinearLayout couponLayout;
    @NonNull
    public final LinearLayout protocolLayout;
    @NonNull
    public final NestedScrollView contentLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView packageNameText;
    @NonNull
    public final TextView validTimeText;
    @NonNull
    public final TextView packageTypeTip;
    @NonNull
    public final LoadingButton submitButton;
    @NonNull
    public final TextView payAmountText;
    /**
     * Typed as the app's DrawLineTextView widget rather than a plain TextView.
     */
    @NonNull
    public final DrawLineTextView totalPriceText;
    /**
     * Despite its name this is a RelativeLayout; the TextView is the separate noticeTextView
     * field.
     */
    @NonNull
    public final RelativeLayout noticeText;
    @NonNull
    public final ConstraintLayout prepayToggle;
    @NonNull
    public final RecyclerView payWayRecyclerView;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView couponText;
    @NonNull
    public final TextView noticeTextView;
    @NonNull
    public final TextView prepayInfoText;
    @NonNull
    public final TextView supplementArgumentText;

    @Bindable
    protected SureOrderActivity.ClickHandler mClickHandler;

    /**
     * Takes the 21 views positionally, in field order; many parameters share the TextView type, so
     * a subclass that passes them out of order still compiles but wires the wrong views.
     */
    public ActivitySureOrderBinding(Object obj, View view, int localFieldCount, AppCompatImageView prepaySelectImage,
            TextView autoOrderText, CheckBox protocolCheckBox, LinearLayout couponLayout, LinearLayout protocolLayout,
            NestedScrollView contentLayout, TextView priceText, TextView packageNameText, TextView validTimeText,
            TextView packageTypeTip, LoadingButton submitButton, TextView payAmountText, DrawLineTextView totalPriceText,
            RelativeLayout noticeText, ConstraintLayout prepayToggle, RecyclerView payWayRecyclerView, TopBar topBar,
            TextView couponText, TextView noticeTextView, TextView prepayInfoText, TextView supplementArgumentText) {
        super(obj, view, localFieldCount);
        this.prepaySelectImage = prepaySelectImage;
        this.autoOrderText = autoOrderText;
        this.protocolCheckBox = protocolCheckBox;
        this.couponLayout = couponLayout;
        this.protocolLayout = protocolLayout;
        this.contentLayout = contentLayout;
        this.priceText = priceText;
        this.packageNameText = packageNameText;
        this.validTimeText = validTimeText;
        this.packageTypeTip = packageTypeTip;
        this.submitButton = submitButton;
        this.payAmountText = payAmountText;
        this.totalPriceText = totalPriceText;
        this.noticeText = noticeText;
        this.prepayToggle = prepayToggle;
        this.payWayRecyclerView = payWayRecyclerView;
        this.topBar = topBar;
        this.couponText = couponText;
        this.noticeTextView = noticeTextView;
        this.prepayInfoText = prepayInfoText;
        this.supplementArgumentText = supplementArgumentText;
    }

    /**
     * Left abstract so the concrete binding provides the storing and any change notification.
     */
    public abstract void setClickHandler(@Nullable SureOrderActivity.ClickHandler clickHandler);

    /**
     * Returns the current handler, null before one is set.
     */
    @Nullable
    public SureOrderActivity.ClickHandler getClickHandler() {
        return mClickHandler;
    }
}
