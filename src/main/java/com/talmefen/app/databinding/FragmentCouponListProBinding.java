/*
 * Base binding for a layout with no view fields and no variables; the constructor only hands its
 * arguments to ViewDataBinding.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCouponListProBinding extends ViewDataBinding {

    public FragmentCouponListProBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
