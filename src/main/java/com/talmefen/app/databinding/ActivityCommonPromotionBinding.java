/*
 * Base binding for the common promotion layout, holding no views or variables beyond what
 * ViewDataBinding keeps.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityCommonPromotionBinding extends ViewDataBinding {

    public ActivityCommonPromotionBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
