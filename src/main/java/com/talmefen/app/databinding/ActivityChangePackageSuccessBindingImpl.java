/*
 * Builds the concrete binding for the package-change confirmation layout. It locates the layout's
 * six views once through mapBindings, passes five of them to the base class and keeps the
 * LinearLayout root privately. The dirty-flag methods only track whether a rebind pass is pending.
 * executeBindings just clears that flag, because no variable or expression is bound.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;

/** Holds the views of the layout only, with no variables or listeners. */
public class ActivityChangePackageSuccessBindingImpl extends ActivityChangePackageSuccessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so
        // mapBindings is sized 6 to cover slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.tv_old_package, 2);
        sViewsWithIds.put(R.id.tv_new_package, 3);
        sViewsWithIds.put(R.id.tv_effect_time, 4);
        sViewsWithIds.put(R.id.tv_done, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChangePackageSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChangePackageSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. No observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.talmefen.app.widget.topbar.TopBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker from the root layout after mapping.
        // setRootTag then attaches this binding to the root view so it can be found from that view
        // later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // No layout variables exist, so every id is rejected with false.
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
