/*
 * Exposes the logistics layout's phone EditText and TopBar, plus a nullable PhoneHandler that the
 * subclass assigns through setHandler. getHandler returns mHandler as stored, which is null until
 * something sets it. The constructor only keeps the two views the concrete binding finds.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.shopping.ui.LogisticsActivity;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityLogisticsBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final TopBar topBar;

    @Nullable
    protected LogisticsActivity.PhoneHandler mHandler;

    public ActivityLogisticsBinding(Object obj, View view, int localFieldCount, EditText etPhone, TopBar topBar) {
        super(obj, view, localFieldCount);
        this.etPhone = etPhone;
        this.topBar = topBar;
    }

    public abstract void setHandler(@Nullable LogisticsActivity.PhoneHandler handler);

    @Nullable
    public LogisticsActivity.PhoneHandler getHandler() {
        return mHandler;
    }
}
