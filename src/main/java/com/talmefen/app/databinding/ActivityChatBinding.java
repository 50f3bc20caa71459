/*
 * Base binding for the chat layout. It carries no view fields or variables and only forwards its
 * arguments to ViewDataBinding.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityChatBinding extends ViewDataBinding {

    public ActivityChatBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
