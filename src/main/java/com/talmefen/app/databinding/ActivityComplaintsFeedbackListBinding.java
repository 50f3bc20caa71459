/*
 * Declares the typed view holder for the complaints feedback list: a RecyclerView and the top bar.
 * A subclass supplies both in that argument order, and they are exposed as public final fields.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityComplaintsFeedbackListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView feedbackList;
    @NonNull
    public final com.talmefen.app.widget.topbar.TopBar topBar;

    public ActivityComplaintsFeedbackListBinding(Object obj, View view, int localFieldCount, androidx.recyclerview.widget.RecyclerView feedbackList, com.talmefen.app.widget.topbar.TopBar topBar) {
        super(obj, view, localFieldCount);
        this.feedbackList = feedbackList;
        this.topBar = topBar;
    }
}
