/*
 * Abstract binding exposing no views or variables; its constructor just forwards its arguments to
 * ViewDataBinding.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityGuideBinding extends ViewDataBinding {

    public ActivityGuideBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
