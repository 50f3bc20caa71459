/*
 * Holds references to the list and top bar views of a layout for its subclasses and callers.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityTrafficBuyRecordBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recordList;
    @NonNull
    public final TopBar topBar;

    /**
     * Receives the already-found views from a subclass in this parameter order.
     */
    public ActivityTrafficBuyRecordBinding(Object obj, View view, int localFieldCount, RecyclerView recordList, TopBar topBar) {
        super(obj, view, localFieldCount);
        this.recordList = recordList;
        this.topBar = topBar;
    }
}
