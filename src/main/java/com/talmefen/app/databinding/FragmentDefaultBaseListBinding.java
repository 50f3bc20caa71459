/*
 * Holds a RecyclerView and a SmartRefreshLayout from one layout as public final fields, set once
 * by the constructor. No bindable variables are declared, so this class only gives typed access to
 * the two views.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentDefaultBaseListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * The two views are stored without checks, and a subclass must pass rv first, then
     * smartRefreshLayout.
     */
    public FragmentDefaultBaseListBinding(Object obj, View view, int localFieldCount, RecyclerView rv, SmartRefreshLayout smartRefreshLayout) {
        super(obj, view, localFieldCount);
        this.rv = rv;
        this.smartRefreshLayout = smartRefreshLayout;
    }
}
