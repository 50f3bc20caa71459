/*
 * Base binding for the splash layout, declaring no views or variables; it only forwards its
 * arguments to ViewDataBinding.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    public ActivitySplashBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
