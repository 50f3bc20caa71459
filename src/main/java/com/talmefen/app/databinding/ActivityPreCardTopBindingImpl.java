/*
 * Binds a layout of eight views to a click handler. The first executeBindings attaches two
 * numbered listeners, to editText and signImage, and their clicks reach onEdit and onSign of
 * PreCardDetailActivity.DetailClickHandler. setClickHandler stores the handler, which is read only
 * when a click arrives, so replacing or clearing it needs no view change. With no handler, clicks
 * do nothing. There are no observed fields, so only the 0x2 bit from invalidateAll leads to view
 * work.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmefen.app.personal.ui.PreCardDetailActivity;
import com.lormeren.bmy.R;
import com.talmefen.app.BR;

import callback.BindingClickListener;

public class ActivityPreCardTopBindingImpl extends ActivityPreCardTopBinding implements BindingClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 7 hold views found only by layout id. Slots 0 to 2 are the root, editText and
        // signImage, which are found by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar_height, 3);
        sViewsWithIds.put(R.id.tv_iccid, 4);
        sViewsWithIds.put(R.id.tv_available_balance, 5);
        sViewsWithIds.put(R.id.tv_sign_time, 6);
        sViewsWithIds.put(R.id.next_order_time, 7);
    }
    // Dirty bits: 0x1 click handler changed, 0x2 full rebind (listeners)
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener onEditClickListener;
    @Nullable
    public final android.view.View.OnClickListener onSignClickListener;

    public ActivityPreCardTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indices 0 to 7, the highest being next_order_time at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityPreCardTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed by position, including the plain View in slot 3, so the order must
        // follow the parent constructor. The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags that were used to locate these views during mapping.
        this.editText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.signImage.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 select the onEdit and onSign branches of _internalCallbackOnClick.
        this.onEditClickListener = new BindingClickListener(this, 1);
        this.onSignClickListener = new BindingClickListener(this, 2);
        // Sets the full-rebind bit and schedules the first pass that attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, so only 0x2 stays pending, whatever bits were set before.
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
            setClickHandler((PreCardDetailActivity.DetailClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 triggers a rebind that only clears the flags, since no view depends on the handler.
     * Clicks pick it up at dispatch time.
     */
    public void setClickHandler(@Nullable PreCardDetailActivity.DetailClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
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
        // Copying and clearing under the lock keeps bits set during the view work for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listeners, so this runs once after the constructor
        // and again after each invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.editText.setOnClickListener(onEditClickListener);
            this.signImage.setOnClickListener(onSignClickListener);
        }
    }

    // Dispatches a click by the id given to its BindingClickListener
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Read once per click. A null handler, or an id other than 1 or 2, leads to no call.
        PreCardDetailActivity.DetailClickHandler clickHandler = mClickHandler;
        if (sourceId == 1) {
            if (clickHandler != null) {
                clickHandler.onEdit();
            }
        } else if (sourceId == 2) {
            if (clickHandler != null) {
                clickHandler.onSign();
            }
        }
    }
}
