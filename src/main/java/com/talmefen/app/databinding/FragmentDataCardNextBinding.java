/*
 * Base binding for a layout with no view fields or variables; its constructor only passes its
 * arguments on to ViewDataBinding.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentDataCardNextBinding extends ViewDataBinding {

    public FragmentDataCardNextBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
