/*
 * Declares typed fields for nine views of a layout, among them a LoadingButton, a NestedScrollView
 * and a RecyclerView, plus a bindable handler variable. The constructor assigns the views once
 * from a subclass's arguments. The handler is written through the abstract setHandler and read
 * back by getHandler.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.talmefen.app.home.ui.PaymentFragment;
import com.talmefen.app.widget.LoadingButton;

public abstract class FragmentPaymentBinding extends ViewDataBinding {
    @NonNull
    public final LoadingButton btnPay;
    @NonNull
    public final TextView tvOrderTips;
    @NonNull
    public final NestedScrollView contentLayout;
    @NonNull
    public final RecyclerView rvPayWay;
    @NonNull
    public final TextView tvValidity;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPackageName;
    @NonNull
    public final TextView tvPackageType;
    @NonNull
    public final TextView tvBasicTips;

    @Bindable
    protected PaymentFragment.ButtonHandler mHandler;

    public FragmentPaymentBinding(Object obj, View view, int localFieldCount, LoadingButton btnPay, TextView tvOrderTips, NestedScrollView contentLayout, RecyclerView rvPayWay, TextView tvValidity, TextView tvPrice, TextView tvPackageName, TextView tvPackageType, TextView tvBasicTips) {
        super(obj, view, localFieldCount);
        this.btnPay = btnPay;
        this.tvOrderTips = tvOrderTips;
        this.contentLayout = contentLayout;
        this.rvPayWay = rvPayWay;
        this.tvValidity = tvValidity;
        this.tvPrice = tvPrice;
        this.tvPackageName = tvPackageName;
        this.tvPackageType = tvPackageType;
        this.tvBasicTips = tvBasicTips;
    }

    public abstract void setHandler(@Nullable PaymentFragment.ButtonHandler handler);

    @Nullable
    public PaymentFragment.ButtonHandler getHandler() {
        // Returns null until something assigns mHandler, which the @Nullable return type allows.
        return mHandler;
    }
}
