/*
 * Declares the typed view holder for the screen shown after an order package is bought. Seven
 * views arrive from the subclass constructor: price, name and description texts, the top bar, two
 * descriptive texts and a status text. A close handler is held as the only bindable variable.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.home.ui.BuyOrderPackageSuccessActivity;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityBuyOrderpackageSuccessBinding extends ViewDataBinding {
    @NonNull
    public final TextView packagePrice;
    @NonNull
    public final TextView packageName;
    @NonNull
    public final TextView packageDesc;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView tvResult;

    @Bindable
    protected BuyOrderPackageSuccessActivity.CloseHandler mCallback;

    /**
     * Views must be passed in this order, since each argument lands in the field of the same name.
     * localFieldCount goes to the base class, which tracks that many observed fields.
     */
    public ActivityBuyOrderpackageSuccessBinding(Object obj, View view, int localFieldCount, TextView packagePrice,
            TextView packageName, TextView packageDesc, TopBar topBar, TextView tvDesc, TextView statusText,
            TextView tvResult) {
        super(obj, view, localFieldCount);
        this.packagePrice = packagePrice;
        this.packageName = packageName;
        this.packageDesc = packageDesc;
        this.topBar = topBar;
        this.tvDesc = tvDesc;
        this.statusText = statusText;
        this.tvResult = tvResult;
    }

    /**
     * Left to the subclass. getCallback returns only what that setter stores in mCallback, and
     * null before then.
     */
    public abstract void setCallback(@Nullable BuyOrderPackageSuccessActivity.CloseHandler callback);

    @Nullable
    public BuyOrderPackageSuccessActivity.CloseHandler getCallback() {
        return mCallback;
    }
}
