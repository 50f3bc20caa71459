/*
 * Keeps a reference to the top bar view of a layout for its subclasses and callers.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityWxEntryBinding extends ViewDataBinding {
    @NonNull
    public final TopBar topBar;

    public ActivityWxEntryBinding(Object obj, View view, int localFieldCount, TopBar topBar) {
        super(obj, view, localFieldCount);
        this.topBar = topBar;
    }
}
