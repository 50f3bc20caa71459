/*
 * Turns an inflated card layout into an object holding direct references to its root FrameLayout
 * and eight child views found by id. The public constructor runs mapBindings over the view tree
 * into a nine-slot array, and sViewsWithIds decides which slot each id gets. The private
 * constructor then casts slots 1 to 8 into the superclass fields in that order and keeps slot 0 as
 * the root. The only mutable state is mDirtyFlags, guarded by the instance lock: invalidateAll
 * sets it and asks for a rebind, hasPendingBindings tests it, and executeBindings zeroes it.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;

/** Holds the views of the layout only, with no variables or listeners. */
public class FragmentHomeCardNextProBindingImpl extends FragmentHomeCardNextProBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must equal the bindings index the private constructor casts for
        // that view; slot 0 is reserved for the root, so ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.next_status_container, 1);
        sViewsWithIds.put(R.id.flow_progress_view, 2);
        sViewsWithIds.put(R.id.next_infinite_layout, 3);
        sViewsWithIds.put(R.id.next_flow_layout, 4);
        sViewsWithIds.put(R.id.next_leave_flow_text, 5);
        sViewsWithIds.put(R.id.next_total_flow_text, 6);
        sViewsWithIds.put(R.id.next_high_speed_flow_text, 7);
        sViewsWithIds.put(R.id.next_infinite_img, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHomeCardNextProBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the array length, the root plus the eight mapped ids, so it must grow
        // along with the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeCardNextProBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.talmefen.app.widget.StraightLineProgress) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so a new binding starts dirty and hasPendingBindings stays true until the
        // first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
