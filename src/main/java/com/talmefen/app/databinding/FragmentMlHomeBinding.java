/*
 * Abstract binding with no view fields or variables; its constructor simply passes its arguments
 * on to ViewDataBinding.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMlHomeBinding extends ViewDataBinding {

    public FragmentMlHomeBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
