/*
 * Abstract binding with no typed views or variables; its constructor only forwards its arguments
 * to ViewDataBinding.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMlHomeCardBinding extends ViewDataBinding {

    public FragmentMlHomeCardBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
