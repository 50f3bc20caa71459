/*
 * Binds the video step: mapBindings fills five slots, ivCover and btnSubmit get click listeners
 * with source ids 1 and 2, and invalidateAll schedules a first pass. No observable fields are
 * used, so the only dirty bits are 0x1 from setClick and 0x2 from invalidateAll, and
 * executeBindings acts on 0x2 alone. The handler is read on each click, so replacing it needs no
 * rebind.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;
import callback.BindingClickListener;

/** Step 2: the number to read aloud, the video cover that starts a recording, and the submit button. */
public class FragmentTakeVideoBindingImpl extends FragmentTakeVideoBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 3 are found by id. Slots 0, 2 and 4 (root, ivCover, btnSubmit) are found
        // through their tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_read_num, 1);
        sViewsWithIds.put(R.id.tv_upload_status, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentTakeVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTakeVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivCover.setTag(null);
        this.btnSubmit.setTag(null);
        setRootTag(root);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, so a pending 0x1 from setClick is dropped; executeBindings
                // never tests 0x1.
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
        if (BR.click == variableId) {
            setClick((com.talmefen.app.home.ui.TakeVideoFragment.TakeVideoActionHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable com.talmefen.app.home.ui.TakeVideoFragment.TakeVideoActionHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks a change that no pass acts on. The new handler takes effect at the next click
            // because _internalCallbackOnClick reads mClick.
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
        // Snapshot and clear happen under one lock, so a setter racing this pass marks bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on passes that follow invalidateAll, such as the first pass
        // after construction.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivCover.setOnClickListener(mCallback1);
            this.btnSubmit.setOnClickListener(mCallback2);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the cover and calls onRetakeClick; 2 is the submit button and calls
        // showSuccessDialog. A null handler or any other id does nothing.
        switch(sourceId) {
            case 1: {
                com.talmefen.app.home.ui.TakeVideoFragment.TakeVideoActionHandler handler = mClick;
                if (handler != null) {
                    handler.onRetakeClick();
                }
                break;
            }
            case 2: {
                com.talmefen.app.home.ui.TakeVideoFragment.TakeVideoActionHandler handler = mClick;
                if (handler != null) {
                    handler.showSuccessDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
