/*
 * Declares the payment layout's TopBar and a bindable PaymentClickHandler held in mClick. The
 * subclass implements setClick, and getClick returns mClick as it stands, null until assigned. The
 * constructor stores only the TopBar.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.home.ui.PaymentActivity;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityPaymentBinding extends ViewDataBinding {
    @NonNull
    public final TopBar topBar;

    @Bindable
    protected PaymentActivity.PaymentClickHandler mClick;

    public ActivityPaymentBinding(Object obj, View view, int localFieldCount, TopBar topBar) {
        super(obj, view, localFieldCount);
        this.topBar = topBar;
    }

    public abstract void setClick(@Nullable PaymentActivity.PaymentClickHandler click);

    @Nullable
    public PaymentActivity.PaymentClickHandler getClick() {
        return mClick;
    }
}
