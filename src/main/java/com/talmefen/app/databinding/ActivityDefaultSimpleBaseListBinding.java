/*
 * Abstract binding that exposes a top bar and a RecyclerView as final public fields. The subclass
 * constructor resolves both views and passes them here with the component, root and observed-field
 * count.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityDefaultSimpleBaseListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final TopBar topBar;

    public ActivityDefaultSimpleBaseListBinding(Object obj, View view, int localFieldCount, RecyclerView rv, TopBar topBar) {
        super(obj, view, localFieldCount);
        this.rv = rv;
        this.topBar = topBar;
    }
}
