/*
 * Binds the shopping page: mapBindings fills four slots, and the two id-mapped views go to the
 * superclass. The tagged text view in slot 1 gets the single click listener on the first binding
 * pass. The navigator set through setVariable or setNavigator is only stored and is read when the
 * click arrives, so changing it needs no rebind.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;
import com.talmefen.app.shopping.ui.ShoppingFragment;

import callback.BindingClickListener;

/** The goods grid with its refresh layout; the "logistics" entry calls navigator.openLogistics(). */
public class FragmentShoppingBindingImpl extends FragmentShoppingBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 and 3 come from ids. Slots 0 and 1 (root and the text view) are found through
        // their tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smart_refresh_layout, 2);
        sViewsWithIds.put(R.id.shopping_list_rv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;

    public FragmentShoppingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentShoppingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The navigator is registered under BR.click. Any other id returns false, and a value of
        // the wrong type makes the cast throw ClassCastException.
        if (BR.click == variableId) {
            setNavigator((ShoppingFragment.LogisticsNavigator) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setNavigator(@Nullable ShoppingFragment.LogisticsNavigator navigator) {
        this.mNavigator = navigator;
        synchronized(this) {
            // executeBindings tests only 0x2, so this bit alone leads to a pass that changes
            // nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 bit from invalidateAll reaches here, so the listener is attached on the
        // first pass after construction and after any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because only one listener (id 1) exists; with no navigator set,
        // the click does nothing.
        ShoppingFragment.LogisticsNavigator navigator = mNavigator;
        if (navigator != null) {
            navigator.openLogistics();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigator
        flag 1 (0x2L): null
    flag mapping end*/
}
