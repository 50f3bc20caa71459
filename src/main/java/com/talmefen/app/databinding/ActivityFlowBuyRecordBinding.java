/*
 * Abstract binding with no view fields or variables, whose constructor only forwards the
 * component, root and observed-field count to ViewDataBinding.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;



public abstract class ActivityFlowBuyRecordBinding extends ViewDataBinding {

    public ActivityFlowBuyRecordBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
