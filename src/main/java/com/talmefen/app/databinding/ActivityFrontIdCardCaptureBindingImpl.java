/*
 * Binds the capture screen's views and routes taps on its four buttons to the click handler.
 * mapBindings fills a seven-slot array: slots 1 and 2 come from the id map, while the root and the
 * four buttons in slots 0 and 3 to 6 are found by binding tags, which the constructor then clears.
 * Each button gets a BindingClickListener with a source id. The first pass after invalidateAll
 * attaches them, and _internalCallbackOnClick turns a source id into a handler call, reading
 * mHandle at tap time.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;
import callback.BindingClickListener;

/** The ID card face-side camera: preview, tap-to-focus layer, flash, lens switch, shutter and close. */
public class ActivityFrontIdCardCaptureBindingImpl extends ActivityFrontIdCardCaptureBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewFinder, 1);
        sViewsWithIds.put(R.id.camera_preview, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityFrontIdCardCaptureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 7 covers the root at 0, the two id-mapped views at 1 and 2, and the four
        // buttons at 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFrontIdCardCaptureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talmefen.app.widget.CameraPreView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.camera.view.PreviewView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.flashButton.setTag(null);
        this.switchButton.setTag(null);
        this.takeButton.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // Source ids 1 to 4 match the cases in _internalCallbackOnClick: flash, lens switch, take
        // photo and close.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback4 = new BindingClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial flags with 0x2, the full-refresh bit and the only
                // one that makes executeBindings attach the listeners.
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
        // Only BR.click is accepted; any other id returns false so the caller knows the variable
        // is unknown, and a value of another type throws ClassCastException at the cast.
        if (BR.click == variableId) {
            setHandle((com.talmefen.app.idcard.FrontIdCardCaptureActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandle(@Nullable com.talmefen.app.idcard.FrontIdCardCaptureActivity.ClickHandler Handle) {
        this.mHandle = Handle;
        synchronized(this) {
            // Sets only 0x1, which executeBindings does not test, so a new handler reattaches
            // nothing. For example, flags of 0x2 after construction become 0x3 and the pass
            // attaches the listeners; a later setHandle leaves 0x1, which skips the branch.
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
        if ((dirtyFlags & 0x2L) != 0) {
            this.flashButton.setOnClickListener(mCallback1);
            this.switchButton.setOnClickListener(mCallback2);
            this.takeButton.setOnClickListener(mCallback3);
            this.closeButton.setOnClickListener(mCallback4);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Copied to a local so the null check and the call see the same handler; with no
                // handler set, the tap is ignored.
                com.talmefen.app.idcard.FrontIdCardCaptureActivity.ClickHandler handler = mHandle;
                if (handler != null) {
                    handler.onToggleFlash();
                }
                break;
            }
            case 2: {
                com.talmefen.app.idcard.FrontIdCardCaptureActivity.ClickHandler handler = mHandle;
                if (handler != null) {
                    handler.onSwitchCamera();
                }
                break;
            }
            case 3: {
                com.talmefen.app.idcard.FrontIdCardCaptureActivity.ClickHandler handler = mHandle;
                if (handler != null) {
                    handler.onTakePhoto();
                }
                break;
            }
            case 4: {
                com.talmefen.app.idcard.FrontIdCardCaptureActivity.ClickHandler handler = mHandle;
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
