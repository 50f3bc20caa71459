/*
 * Abstract binding that exposes four views as final public fields: a top bar and three text views
 * for content, state and time. They are set once in the constructor from views the subclass
 * resolves, and no variables are declared.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedbackDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView detailContent;
    @NonNull
    public final android.widget.TextView detailState;
    @NonNull
    public final android.widget.TextView detailTime;
    @NonNull
    public final com.talmefen.app.widget.topbar.TopBar topBar;

    public ActivityFeedbackDetailBinding(Object obj, View view, int localFieldCount, android.widget.TextView detailContent, android.widget.TextView detailState, android.widget.TextView detailTime, com.talmefen.app.widget.topbar.TopBar topBar) {
        super(obj, view, localFieldCount);
        this.detailContent = detailContent;
        this.detailState = detailState;
        this.detailTime = detailTime;
        this.topBar = topBar;
    }
}
