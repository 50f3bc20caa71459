/*
 * Declares the typed view holder for the complaint-sent page: the successDone TextView and the top
 * bar. A subclass passes them in that order, and there are no bindable variables.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityComplaintsSuccessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView successDone;
    @NonNull
    public final com.talmefen.app.widget.topbar.TopBar topBar;

    public ActivityComplaintsSuccessBinding(Object obj, View view, int localFieldCount, android.widget.TextView successDone, com.talmefen.app.widget.topbar.TopBar topBar) {
        super(obj, view, localFieldCount);
        this.successDone = successDone;
        this.topBar = topBar;
    }
}
