/*
 * Declares the typed view holder for the complaints feedback form: the feedbackContent EditText,
 * the feedbackSubmit TextView and the top bar. A subclass passes them in, and they are stored as
 * public final fields with no bindable variables.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityComplaintsFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText feedbackContent;
    @NonNull
    public final android.widget.TextView feedbackSubmit;
    @NonNull
    public final com.talmefen.app.widget.topbar.TopBar topBar;

    public ActivityComplaintsFeedbackBinding(Object obj, View view, int localFieldCount, android.widget.EditText feedbackContent, android.widget.TextView feedbackSubmit, com.talmefen.app.widget.topbar.TopBar topBar) {
        super(obj, view, localFieldCount);
        this.feedbackContent = feedbackContent;
        this.feedbackSubmit = feedbackSubmit;
        this.topBar = topBar;
    }
}
