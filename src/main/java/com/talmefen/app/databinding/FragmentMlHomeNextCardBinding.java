/*
 * Abstract binding that exposes no views or variables; its constructor just passes its arguments
 * to ViewDataBinding.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMlHomeNextCardBinding extends ViewDataBinding {

    public FragmentMlHomeNextCardBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
