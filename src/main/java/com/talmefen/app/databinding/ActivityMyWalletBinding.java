/*
 * Base binding for a layout with no view fields or variables; it only forwards construction.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMyWalletBinding extends ViewDataBinding {

    public ActivityMyWalletBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
