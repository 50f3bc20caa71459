/*
 * Binds the ID card upload step: mapBindings fills ten slots, frontImage, backImage and btnNext
 * get click listeners with source ids 1 to 3, and invalidateAll schedules the first pass. The
 * proxy given through setVariable or setClick is only stored and is read when a click arrives, so
 * swapping it needs no rebind. Dirty bits in mDirtyFlags, set and read under the object's lock,
 * decide whether executeBindings attaches the listeners, which happens only after invalidateAll.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;
import callback.BindingClickListener;

/** Step 1: the ID card's two sides, each with its upload result, and the next-step button. */
public class FragmentUploadIdcardBindingImpl extends FragmentUploadIdcardBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 8 are found by id. Slots 0, 1, 2 and 9 (root, frontImage, backImage, btnNext)
        // are found through their tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.front_result_icon, 3);
        sViewsWithIds.put(R.id.front_result_text, 4);
        sViewsWithIds.put(R.id.front_fail_hint, 5);
        sViewsWithIds.put(R.id.back_result_icon, 6);
        sViewsWithIds.put(R.id.back_result_text, 7);
        sViewsWithIds.put(R.id.back_fail_hint, 8);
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

    public FragmentUploadIdcardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentUploadIdcardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, so slot 8 (back fail hint) comes first and
        // slot 9 (next button) is fifth; the order must match the parameter list exactly.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.frontImage.setTag(null);
        this.backImage.setTag(null);
        this.btnNext.setTag(null);
        setRootTag(root);
        // The number passed to each listener is the sourceId that _internalCallbackOnClick later
        // switches on.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests. Assigning it discards a pending 0x1
                // from setClick, which no pass uses.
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
        // Only BR.click is handled. Other ids return false, and a value of the wrong type makes
        // the cast throw ClassCastException.
        if (BR.click == variableId) {
            setClick((com.talmefen.app.home.ui.UploadIdCardFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable com.talmefen.app.home.ui.UploadIdCardFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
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
        // Reached on the first pass after construction and after any later invalidateAll. setClick
        // alone leaves dirtyFlags at 0x1, and 0x1 & 0x2 is 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.frontImage.setOnClickListener(mCallback1);
            this.backImage.setOnClickListener(mCallback2);
            this.btnNext.setOnClickListener(mCallback3);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 selects the front image, 2 the back image, and 3 submits. With no proxy
        // stored or an unknown id, the click is ignored.
        switch(sourceId) {
            case 1: {
                com.talmefen.app.home.ui.UploadIdCardFragment.ProxyClick handler = mClick;
                if (handler != null) {
                    handler.selectFrontImage();
                }
                break;
            }
            case 2: {
                com.talmefen.app.home.ui.UploadIdCardFragment.ProxyClick handler = mClick;
                if (handler != null) {
                    handler.selectBackImage();
                }
                break;
            }
            case 3: {
                com.talmefen.app.home.ui.UploadIdCardFragment.ProxyClick handler = mClick;
                if (handler != null) {
                    handler.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
