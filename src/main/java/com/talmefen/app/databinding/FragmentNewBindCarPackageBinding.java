/*
 * Gives typed access to five views of a layout (a NestedScrollView, a TextView, two RecyclerViews
 * and a PackageTabLayout), each assigned once from the constructor's arguments.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.talmefen.app.widget.PackageTabLayout;

public abstract class FragmentNewBindCarPackageBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView bindCardScrollView;
    @NonNull
    public final TextView packageInfoText;
    @NonNull
    public final RecyclerView packageClassificationList;
    @NonNull
    public final RecyclerView packageList;
    @NonNull
    public final PackageTabLayout packageDataTabLayout;

    /**
     * Parameters are matched by position, so a subclass must pass the five views in this order.
     * localFieldCount is handed to ViewDataBinding, which sizes its observed-field storage from
     * it.
     */
    public FragmentNewBindCarPackageBinding(Object obj, View view, int localFieldCount, NestedScrollView bindCardScrollView, TextView packageInfoText, RecyclerView packageClassificationList, RecyclerView packageList, PackageTabLayout packageDataTabLayout) {
        super(obj, view, localFieldCount);
        this.bindCardScrollView = bindCardScrollView;
        this.packageInfoText = packageInfoText;
        this.packageClassificationList = packageClassificationList;
        this.packageList = packageList;
        this.packageDataTabLayout = packageDataTabLayout;
    }
}
