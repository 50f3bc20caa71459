/*
 * Abstract binding with no views or variables of its own; its constructor only forwards to
 * ViewDataBinding.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMviCardBinding extends ViewDataBinding {

    public FragmentMviCardBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
