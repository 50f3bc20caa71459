/*
 * Exposes the real-name verification screen's top bar, step container and four message texts as
 * final fields, set once by the subclass constructor; it declares no bindable variables.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRealNameAuthBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout fragmentContent;
    @NonNull
    public final com.talmefen.app.widget.topbar.TopBar topBar;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvMessageFinishResult;
    @NonNull
    public final android.widget.TextView tvMessageResult;
    @NonNull
    public final android.widget.TextView tvReject;

    /**
     * The subclass passes views from slots that are not in parameter order: fragmentContent comes
     * from slot 2 and topBar from slot 1. The casts there must keep matching this parameter list.
     */
    protected ActivityRealNameAuthBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout fragmentContent, com.talmefen.app.widget.topbar.TopBar topBar, android.widget.TextView tvMessage, android.widget.TextView tvMessageFinishResult, android.widget.TextView tvMessageResult, android.widget.TextView tvReject) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContent = fragmentContent;
        this.topBar = topBar;
        this.tvMessage = tvMessage;
        this.tvMessageFinishResult = tvMessageFinishResult;
        this.tvMessageResult = tvMessageResult;
        this.tvReject = tvReject;
    }
}
