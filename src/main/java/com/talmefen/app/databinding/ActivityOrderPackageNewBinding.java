/*
 * Holds the TopBar of the new order-package layout, stored once by the constructor; the class
 * declares no variables and no other views.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityOrderPackageNewBinding extends ViewDataBinding {
    @NonNull
    public final TopBar topBar;

    public ActivityOrderPackageNewBinding(Object obj, View view, int localFieldCount, TopBar topBar) {
        super(obj, view, localFieldCount);
        this.topBar = topBar;
    }
}
