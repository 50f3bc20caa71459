/*
 * Finds the balance page's views and routes taps on three of them to the BalanceClickHandler. The
 * public constructor maps ten slots, and the private one unpacks them, creates listeners 1 to 3
 * and marks a full rebind. The first executeBindings installs the listeners on the activity image,
 * the transfer text and the pre-card wrapper. Each tap goes through _internalCallbackOnClick,
 * which reads mCallback at that moment.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;

public class ActivityBalanceBindingImpl extends ActivityBalanceBinding implements callback.BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids start at slot 4 because slots 1 to 3 hold the three clickable views, which
        // mapBindings finds by their layout tags. Slot 0 is the root, making ten slots in all.
        sViewsWithIds.put(R.id.top_bar, 4);
        sViewsWithIds.put(R.id.state_container, 5);
        sViewsWithIds.put(R.id.tip_text, 6);
        sViewsWithIds.put(R.id.balance_text, 7);
        sViewsWithIds.put(R.id.pre_card_money_text, 8);
        sViewsWithIds.put(R.id.pre_card_coupon_text, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order matches the superclass's parameter order, 1 to 9.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.talmefen.app.widget.topbar.TopBar) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags mapBindings used on the root and the three clickable views leaves
        // those tags free after binding.
        this.mboundView0.setTag(null);
        this.balanceActImg.setTag(null);
        this.transferText.setTag(null);
        this.balancePreCardWrapper.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.BindingClickListener(this, 1);
        mCallback2 = new callback.BindingClickListener(this, 2);
        mCallback3 = new callback.BindingClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones start value, so the first pass installs the
                // listeners and the handler bit starts clear.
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
        boolean variableSet = true;
        // The handler is registered under BR.click, so setVariable(BR.click, handler) is the call
        // that sets it. Any other id returns false.
        if (BR.click == variableId) {
            setCallback((com.talmefen.app.personal.ui.BalanceActivity.BalanceClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.talmefen.app.personal.ui.BalanceActivity.BalanceClickHandler Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // 0x1 marks the handler change, but executeBindings only reacts to 0x2. So the
            // installed listeners stay, and the new handler is read on the next tap.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // These calls run only after invalidateAll, whose 0x2 bit is cleared in the same pass;
            // a later setCallback leaves the listeners in place.
            this.balanceActImg.setOnClickListener(mCallback1);
            this.transferText.setOnClickListener(mCallback2);
            this.balancePreCardWrapper.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mCallback is read once per tap, so a null handler turns every tap into a no-op.
        com.talmefen.app.personal.ui.BalanceActivity.BalanceClickHandler callback = mCallback;
        switch(sourceId) {
            case 1: {
                if (callback != null) {
                    callback.openPromotionList();
                }
                break;
            }
            case 2: {
                if (callback != null) {
                    callback.showTransferOrBind();
                }
                break;
            }
            case 3: {
                if (callback != null) {
                    callback.openPreCardDetail();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
