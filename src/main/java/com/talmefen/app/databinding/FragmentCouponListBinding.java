/*
 * Base binding for a layout that exposes only its root: it declares no view fields and no
 * variables.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCouponListBinding extends ViewDataBinding {

    public FragmentCouponListBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
