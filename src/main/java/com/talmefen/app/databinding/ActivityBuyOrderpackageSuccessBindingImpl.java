/*
 * Binds the purchase-success screen to a close handler. One numbered click listener is attached to
 * statusText, and a click calls onBackClick on the handler set at that moment. The constructor
 * maps 8 view slots, clears the tags of the root and statusText, and calls invalidateAll, which
 * sets dirty bit 0x2 and requests a bind. setCallback adds bit 0x1, but executeBindings attaches
 * the listener only when bit 0x2 is present.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;

import callback.BindingClickListener;

public class ActivityBuyOrderpackageSuccessBindingImpl extends ActivityBuyOrderpackageSuccessBinding implements BindingClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 7 are found by id only. Slot 0 is the root and slot 1 is statusText, which
        // makes 8 slots for mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.tv_result, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.package_money, 5);
        sViewsWithIds.put(R.id.package_name, 6);
        sViewsWithIds.put(R.id.package_time, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ActivityBuyOrderpackageSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityBuyOrderpackageSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries follow the order of the superclass constructor's parameters, not slot order. For
        // example, statusText comes from slot 1 but is the second-to-last argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.talmefen.app.widget.topbar.TopBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value with the single
                // full-rebind bit.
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
            setCallback((com.talmefen.app.home.ui.BuyOrderPackageSuccessActivity.CloseHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.talmefen.app.home.ui.BuyOrderPackageSuccessActivity.CloseHandler Callback) {
        // The listener reads the handler when clicked, so storing it only needs a flag and a
        // rebind request.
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
            // Flags are taken and cleared together under the lock, so a change made during the
            // pass sets them again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the full-rebind bit attaches the listener. A handler change alone (0x1) leaves
            // the listener as it is.
            this.statusText.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void  onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.talmefen.app.home.ui.BuyOrderPackageSuccessActivity.CloseHandler callback = this.mCallback;
        // callback != null
        boolean callbackJavaUtilObjectsnonNullCallback = false;
        // callback impl
        // callback != null
        callbackJavaUtilObjectsnonNullCallback = callback != null;

        // callback != null
        if (callbackJavaUtilObjectsnonNullCallback) {
            // When no handler is set, a click does nothing.
            callback.onBackClick();
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
