/*
 * Abstract binding for a layout with no exposed views or variables; its constructor only forwards
 * its arguments to ViewDataBinding.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeProBinding extends ViewDataBinding {

    public FragmentHomeProBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
