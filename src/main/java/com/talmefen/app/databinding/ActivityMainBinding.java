/*
 * Exposes the main layout's content FrameLayout and tab-bar LinearLayout as fields filled once by
 * the concrete binding's constructor. The class declares no variables, so nothing can be set on
 * it.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout mainContainer;
    @NonNull
    public final LinearLayout mainTabBar;

    public ActivityMainBinding(Object obj, View view, int localFieldCount, FrameLayout mainContainer, LinearLayout mainTabBar) {
        super(obj, view, localFieldCount);
        this.mainContainer = mainContainer;
        this.mainTabBar = mainTabBar;
    }
}
