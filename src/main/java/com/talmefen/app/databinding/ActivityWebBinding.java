/*
 * Holds the TopBar and WebView of the web layout as public final fields for direct use; it
 * declares no bindable variables.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.webkit.WebView;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final WebView webview;

    public ActivityWebBinding(Object obj, View view, int localFieldCount, TopBar topBar, WebView webview) {
        super(obj, view, localFieldCount);
        this.topBar = topBar;
        this.webview = webview;
    }
}
