/*
 * Abstract binding with no view fields or variables; its constructor only passes the component,
 * root and observed-field count upward.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHtmlBinding extends ViewDataBinding {

    public ActivityHtmlBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
