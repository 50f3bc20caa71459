/*
 * Declares the typed view holder for the package-change screen. A RecyclerView grid, texts for
 * package money and the current package, one more TextView, the top bar and tvPackage are handed
 * in by the subclass. A change-package callback is the bindable variable behind setCallback and
 * getCallback.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmefen.app.personal.ui.ChangePackageActivity;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityChangePackageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView orderGrid;
    @NonNull
    public final TextView packageMoney;
    @NonNull
    public final TextView packageNow;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvPackage;
    @Bindable
    protected ChangePackageActivity.ChangePackageCallback mCallback;

    /**
     * Arguments map one-to-one onto same-named fields, so a subclass must pass them in this order.
     */
    public ActivityChangePackageBinding(Object obj, View view, int localFieldCount, RecyclerView orderGrid, TextView packageMoney,
            TextView packageNow, TextView mboundView1, TopBar topBar, TextView tvPackage) {
        super(obj, view, localFieldCount);
        this.orderGrid = orderGrid;
        this.packageMoney = packageMoney;
        this.packageNow = packageNow;
        this.mboundView1 = mboundView1;
        this.topBar = topBar;
        this.tvPackage = tvPackage;
    }

    public abstract void setCallback(@Nullable ChangePackageActivity.ChangePackageCallback callback);

    @Nullable
    public ChangePackageActivity.ChangePackageCallback getCallback() {
        // Returns null until a handler has been stored in mCallback.
        return mCallback;
    }
}
