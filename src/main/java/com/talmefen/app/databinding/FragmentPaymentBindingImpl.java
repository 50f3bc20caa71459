/*
 * Binds the payment screen's layout: the constructor maps ten views, creates two click listeners
 * for btnPay and tvOrderTips, and schedules a first pass. A handler given through setVariable or
 * setHandler is only stored, and onClick reads it at click time, so swapping the handler needs no
 * rebind. Dirty bits in mDirtyFlags, set and read under the object's lock, decide what
 * executeBindings does. Only the bit from invalidateAll attaches the listeners, so they are
 * attached on the first pass after construction.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;
import callback.BindingClickListener;

public class FragmentPaymentBindingImpl extends FragmentPaymentBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 9 of the bindings array come from this id map. Slots 0 to 2 (root, btnPay,
        // tvOrderTips) are not listed and are found by mapBindings through their tags, which the
        // constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.rv_pay_way, 4);
        sViewsWithIds.put(R.id.tv_validity, 5);
        sViewsWithIds.put(R.id.tv_price, 6);
        sViewsWithIds.put(R.id.tv_package_name, 7);
        sViewsWithIds.put(R.id.tv_package_type, 8);
        sViewsWithIds.put(R.id.tv_basic_tips, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array whose indices must match the casts in the private
        // constructor, so adding a view means changing both places.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talmefen.app.widget.LoadingButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnPay.setTag(null);
        this.tvOrderTips.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // Replaces the all-ones initial flag value with 0x2 and schedules the first
        // executeBindings, which attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 bit is cleared; executeBindings tests
                // only 0x2, so no bound view depends on it.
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
        // Only BR.click is accepted, and a value of another type makes the cast throw
        // ClassCastException. Any other id returns false, so the caller knows nothing was applied.
        if (BR.click == variableId) {
            setHandler((com.talmefen.app.home.ui.PaymentFragment.ButtonHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable com.talmefen.app.home.ui.PaymentFragment.ButtonHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings. After setHandler alone the pass sees 0x1
            // & 0x2 = 0 and skips the listener block, because onClick reads mHandler directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so there is never a field
        // change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen together under the lock, so a setter running during this pass
        // marks bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnPay.setOnClickListener(mCallback1);
            this.tvOrderTips.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Copying the handler to a local keeps the null check and the call on the same reference.
        // A null handler or an unknown source id makes the click do nothing.
        com.talmefen.app.home.ui.PaymentFragment.ButtonHandler handler = this.mHandler;
        switch (sourceId) {
            case 1:
                if (handler != null) handler.onPayClick();
                break;
            case 2:
                if (handler != null) handler.onRepayClick();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
