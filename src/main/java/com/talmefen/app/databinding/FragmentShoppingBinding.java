/*
 * Declares the shopping page's binding. It keeps the list and the refresh layout that a concrete
 * subclass passes to the constructor, plus a navigator field whose setter is left to that
 * subclass.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talmefen.app.shopping.ui.ShoppingFragment;

public abstract class FragmentShoppingBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView shoppingListRv;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Null until a subclass's setNavigator stores one; getNavigator returns it as it was stored.
     */
    @Nullable
    protected ShoppingFragment.LogisticsNavigator mNavigator;

    public FragmentShoppingBinding(Object obj, View view, int localFieldCount, RecyclerView shoppingListRv, SmartRefreshLayout smartRefreshLayout) {
        super(obj, view, localFieldCount);
        this.shoppingListRv = shoppingListRv;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    public abstract void setNavigator(@Nullable ShoppingFragment.LogisticsNavigator navigator);

    @Nullable
    public ShoppingFragment.LogisticsNavigator getNavigator() {
        return mNavigator;
    }
}
