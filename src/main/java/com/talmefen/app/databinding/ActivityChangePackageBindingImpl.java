/*
 * Binds the change-package screen. One click listener goes on the view in slot 1, and a click
 * calls onChangeClick on the callback set at that moment, or does nothing when none is set. The
 * constructor maps 7 slots, clears the tags of the root and slot 1, and calls invalidateAll, which
 * sets bit 0x2 and requests the first bind. setCallback adds bit 0x1, and executeBindings attaches
 * the listener only under bit 0x2.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;

import callback.BindingClickListener;

public class ActivityChangePackageBindingImpl extends ActivityChangePackageBinding implements BindingClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 6 are found by id only. Slot 0 is the root and slot 1 is the clickable view,
        // which makes 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.tv_package, 3);
        sViewsWithIds.put(R.id.package_now, 4);
        sViewsWithIds.put(R.id.package_money, 5);
        sViewsWithIds.put(R.id.order_grid, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ActivityChangePackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityChangePackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order. The RecyclerView from
        // slot 6 comes first, and the clickable view from slot 1 is the fourth argument.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.talmefen.app.widget.topbar.TopBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is inherited from the superclass. It is the slot-1 view that executeBindings
        // gives the listener to.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones initial value, so only the full-rebind path
                // runs first.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setCallback((com.talmefen.app.personal.ui.ChangePackageActivity.ChangePackageCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.talmefen.app.personal.ui.ChangePackageActivity.ChangePackageCallback Callback) {
        // The callback is read only at click time, so no view needs updating. Bit 0x1 is never
        // tested in executeBindings.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together under the lock means changes made during this
            // pass set them again for a later pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a full rebind, because the listener object is created once in the
            // constructor and does not change.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void  onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.talmefen.app.personal.ui.ChangePackageActivity.ChangePackageCallback callback = this.mCallback;
        // callback != null
        boolean callbackJavaUtilObjectsnonNullCallback = false;
        // callback impl
        // callback != null
        callbackJavaUtilObjectsnonNullCallback = callback != null;

        // callback != null
        if (callbackJavaUtilObjectsnonNullCallback) {
            // The callback was copied into a local variable above, so a concurrent
            // setCallback(null) cannot null it between the check and this call.
            callback.onChangeClick();
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
