/*
 * Creates the concrete binding for a card layout rooted in a FrameLayout with twelve id-tagged
 * views. The public constructor has mapBindings fill a thirteen-entry array, with index 0 for the
 * root and indexes 1 to 12 taken from sViewsWithIds. The private constructor casts those twelve
 * entries into the superclass in the order its constructor declares. mDirtyFlags is the sole
 * mutable state and each method touches it under the instance lock: invalidateAll sets bit 0 and
 * requests a rebind, hasPendingBindings tests it, and executeBindings clears it without updating
 * any view.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;

/** Holds the views of the layout only, with no variables or listeners. */
public class FragmentHomeNextCardBindingImpl extends FragmentHomeNextCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot given to each id is the bindings index cast in the private constructor, so
        // reordering or inserting an id means renumbering the later entries and their casts
        // together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.next_card_content, 1);
        sViewsWithIds.put(R.id.tips_layout, 2);
        sViewsWithIds.put(R.id.tips_text, 3);
        sViewsWithIds.put(R.id.boundless_layout, 4);
        sViewsWithIds.put(R.id.limited_layout, 5);
        sViewsWithIds.put(R.id.boundless_flow_text, 6);
        sViewsWithIds.put(R.id.next_card_infinite_img, 7);
        sViewsWithIds.put(R.id.flow_gauge, 8);
        sViewsWithIds.put(R.id.leave_flow_text, 9);
        sViewsWithIds.put(R.id.used_flow_text, 10);
        sViewsWithIds.put(R.id.total_flow_text, 11);
        sViewsWithIds.put(R.id.effective_date_text, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHomeNextCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one slot for the root plus twelve mapped ids, so it must cover the highest slot
        // number in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHomeNextCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.talmefen.app.widget.FlowGaugeView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root that mapBindings read; setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
