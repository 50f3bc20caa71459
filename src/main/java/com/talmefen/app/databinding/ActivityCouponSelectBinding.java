/*
 * Declares the typed view holder for the coupon selection screen. A confirm TextView, the top bar
 * and a RecyclerView come in from a subclass. A CouponConfirmer is held as the bindable click
 * proxy behind setClickProxy and getClickProxy.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.talmefen.app.promotion.ui.CouponSelectActivity;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityCouponSelectBinding extends ViewDataBinding {
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Starts null and is assigned only through the subclass's setClickProxy.
     */
    @Bindable
    protected CouponSelectActivity.CouponConfirmer mClickProxy;

    public ActivityCouponSelectBinding(Object obj, View view, int localFieldCount, TextView confirmButton, TopBar topBar, RecyclerView recyclerView) {
        super(obj, view, localFieldCount);
        this.confirmButton = confirmButton;
        this.topBar = topBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setClickProxy(@Nullable CouponSelectActivity.CouponConfirmer clickProxy);

    @Nullable
    public CouponSelectActivity.CouponConfirmer getClickProxy() {
        return mClickProxy;
    }
}
