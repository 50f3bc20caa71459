/*
 * Binds the preview screen's views and routes taps on its confirm button and close text to the
 * click handler. mapBindings fills a five-slot array: the top bar and image come from the id map
 * as slots 1 and 2, while the root and the two tappable views in slots 0, 3 and 4 are found by
 * binding tags, which the constructor clears. The two listeners are attached on the first pass
 * after invalidateAll, and _internalCallbackOnClick maps their source ids to handler calls.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;
import callback.BindingClickListener;

/** Previews a captured photo: confirm hands it back, retake closes the preview. */
public class ActivityIdCardUploadBindingImpl extends ActivityIdCardUploadBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.id_card_upload_img, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityIdCardUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityIdCardUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's parameter order: slot 4 is the close text view and slot 3
        // the confirm button.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.talmefen.app.widget.topbar.TopBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmButton.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // Source id 1 leads to onConfirm and id 2 to onClose in _internalCallbackOnClick.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag, the only one that makes executeBindings attach
                // the two listeners.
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
        // Only BR.click is accepted and other ids return false; a value that is not this screen's
        // ClickHandler fails the cast with ClassCastException.
        if (BR.click == variableId) {
            setHandle((com.talmefen.app.idcard.IdCardUploadActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandle(@Nullable com.talmefen.app.idcard.IdCardUploadActivity.ClickHandler Handle) {
        this.mHandle = Handle;
        synchronized(this) {
            // Marks only 0x1, which no pass tests, so changing the handler reattaches nothing; the
            // callbacks read mHandle when tapped, so the new handler is used at once.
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
        // After construction the flags are 0x2, or 0x3 if setHandle ran first; either way this
        // branch runs once, and a later pass with only 0x1 skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(mCallback1);
            this.closeButton.setOnClickListener(mCallback2);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.talmefen.app.idcard.IdCardUploadActivity.ClickHandler handler = mHandle;
                if (handler != null) {
                    handler.onConfirm();
                }
                break;
            }
            case 2: {
                com.talmefen.app.idcard.IdCardUploadActivity.ClickHandler handler = mHandle;
                if (handler != null) {
                    handler.onClose();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
