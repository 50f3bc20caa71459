/*
 * Binds the upload layout to an XzUploadImgActivity.ClickHandler. The constructor maps six slots,
 * builds four BindingClickListener callbacks with ids 1 to 4 and sets the full-invalidation bit;
 * the next executeBindings pass attaches them to the three photos and the tip text. A click runs
 * _internalCallbackOnClick, which looks up mClickProxy at that moment and calls the matching
 * handler method, so the handler can be replaced at any time.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;
import callback.BindingClickListener;

/** The Tibet order's three photos (face side, emblem side, half body) and the shooting tips. */
public class ActivityXzUploadImgBindingImpl extends ActivityXzUploadImgBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the top bar is found by id, in slot 1; slots 0 and 2 to 5 are the root and the four
        // clickable views, located by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityXzUploadImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityXzUploadImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields; the four views follow TopBar in the base constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (com.talmefen.app.widget.topbar.TopBar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.xzOrderUploadFirstImg.setTag(null);
        this.xzOrderUploadSecondImg.setTag(null);
        this.xzOrderUploadThirdImg.setTag(null);
        this.xzOrderUploadTip.setTag(null);
        setRootTag(root);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback4 = new BindingClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit and the only one executeBindings tests; 0x1
                // marks the handler.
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
        // BR.click is the id that reaches setClickProxy; any other id returns false, and a value
        // of the wrong type throws ClassCastException.
        if (BR.click == variableId) {
            setClickProxy((com.talmefen.app.xizang.XzUploadImgActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickProxy(@Nullable com.talmefen.app.xizang.XzUploadImgActivity.ClickHandler ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // executeBindings ignores 0x1, since the listeners read mClickProxy at click time; the
            // flag only keeps hasPendingBindings true until the pass runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields there is nothing to react to, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock keeps bits set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Ids follow view order: first image 1, second 2, third 3, tip text 4.
        if ((dirtyFlags & 0x2L) != 0) {
            this.xzOrderUploadFirstImg.setOnClickListener(mCallback1);
            this.xzOrderUploadSecondImg.setOnClickListener(mCallback2);
            this.xzOrderUploadThirdImg.setOnClickListener(mCallback3);
            this.xzOrderUploadTip.setOnClickListener(mCallback4);
        }
    }

    /**
     * Each case reads mClickProxy into a local and skips the call when it is null; ids outside 1
     * to 4 do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.talmefen.app.xizang.XzUploadImgActivity.ClickHandler handler = mClickProxy;
                if (handler != null) {
                    handler.onFrontClick();
                }
                break;
            }
            case 2: {
                com.talmefen.app.xizang.XzUploadImgActivity.ClickHandler handler = mClickProxy;
                if (handler != null) {
                    handler.onBackClick();
                }
                break;
            }
            case 3: {
                com.talmefen.app.xizang.XzUploadImgActivity.ClickHandler handler = mClickProxy;
                if (handler != null) {
                    handler.onHalfBodyClick();
                }
                break;
            }
            case 4: {
                com.talmefen.app.xizang.XzUploadImgActivity.ClickHandler handler = mClickProxy;
                if (handler != null) {
                    handler.showTipDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
