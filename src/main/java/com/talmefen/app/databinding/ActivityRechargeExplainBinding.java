/*
 * Abstract base binding for a layout with no named views or variables; construction is passed
 * straight to ViewDataBinding.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityRechargeExplainBinding extends ViewDataBinding {

    public ActivityRechargeExplainBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
