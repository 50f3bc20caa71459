/*
 * Binds the coupon selection layout. mapBindings fills four slots: root, confirm button, top bar
 * and list. One BindingClickListener with source id 1 is created and attached to the confirm
 * button during the first binding pass. A click proxy arrives through setClickProxy, directly or
 * via setVariable with BR.click, and onClick forwards to its confirmSelection at click time. Two
 * dirty bits are kept: 0x2 from invalidateAll attaches the listener, while 0x1 from a new proxy
 * only schedules a pass.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;
import callback.BindingClickListener;

public class ActivityCouponSelectBindingImpl extends ActivityCouponSelectBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the top bar and list are mapped by id. The confirm button at slot 1 is found
        // through its binding tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityCouponSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCouponSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.talmefen.app.widget.topbar.TopBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the binding tag by which mapBindings found the button at slot 1.
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Must follow the listener's creation, since the pass it schedules attaches mCallback1 to
        // confirmButton.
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
        // BR.click is the only id accepted. Any other id returns false and changes nothing.
        if (BR.click == variableId) {
            setClickProxy((com.talmefen.app.promotion.ui.CouponSelectActivity.CouponConfirmer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickProxy(@Nullable com.talmefen.app.promotion.ui.CouponSelectActivity.CouponConfirmer clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized(this) {
            // Sets bit 0x1 and requests a pass. executeBindings acts only on 0x2, so a new proxy
            // changes no view; onClick picks it up on the next tap.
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
        // True on the first pass after construction and after any invalidateAll. The listener is
        // attached then, not on every proxy change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Copied to a local once, so the null check and the call use the same reference even if
        // setClickProxy runs in between.
        com.talmefen.app.promotion.ui.CouponSelectActivity.CouponConfirmer clickProxy = this.mClickProxy;
        switch (sourceId) {
            // Source id 1 matches the id given to mCallback1. If no proxy is set, a tap is
            // ignored.
            case 1:
                if (clickProxy != null) clickProxy.confirmSelection();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): null
    flag mapping end*/
}
