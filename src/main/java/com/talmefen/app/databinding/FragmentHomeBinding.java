/*
 * Base binding for a layout with no view fields or variables; only the root is reachable through
 * it.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    public FragmentHomeBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
