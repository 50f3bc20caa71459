/*
 * Binds the identity screen's views and routes taps on the pick and submit text views to the
 * handler. mapBindings fills an eight-slot array: slots 3 to 7 come from the id map, while the
 * root and the two tappable views in slots 0 to 2 are found by binding tags, which the constructor
 * clears. Slot order matches the base constructor's parameter order, so bindings[1] to bindings[7]
 * are passed in sequence.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;

public class ActivityIdentityInfoBindingImpl extends ActivityIdentityInfoBinding implements callback.BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.id_card_image, 4);
        sViewsWithIds.put(R.id.real_name_text, 5);
        sViewsWithIds.put(R.id.id_card_no_text, 6);
        sViewsWithIds.put(R.id.reason_text, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityIdentityInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root plus seven views; the id map starts at 3 because slots 1 and 2
        // go to the tagged pick and submit views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityIdentityInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.talmefen.app.widget.topbar.TopBar) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pickButton.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.BindingClickListener(this, 1);
        mCallback2 = new callback.BindingClickListener(this, 2);
        // Both listeners exist before this call, so the pass it schedules can attach them; id 1
        // leads to pickImage and id 2 to submit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; setHandler's 0x1 alone never reattaches listeners,
                // and none is needed because the callbacks read mHandler when tapped.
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
        // Only BR.click maps to setHandler; other ids return false, and a value of another type
        // fails the cast with ClassCastException.
        if (BR.click == variableId) {
            setHandler((com.talmefen.app.personal.ui.IdInfoActivity.IdInfoHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.talmefen.app.personal.ui.IdInfoActivity.IdInfoHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks on this binding that BR.click changed, then schedules
        // a pass that attaches nothing when only 0x1 is set. For example, setHandler before the
        // first pass turns 0x2 into 0x3, whose 0x2 bit still attaches both listeners.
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
            this.pickButton.setOnClickListener(mCallback1);
            this.submitButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local, so the null check and the call use the same handler; when it is
        // null the tap is ignored, and an unknown source id matches no case.
        com.talmefen.app.personal.ui.IdInfoActivity.IdInfoHandler handler = mHandler;
        switch(sourceId) {
            case 1: {
                if (handler != null) {
                    handler.pickImage();
                }
                break;
            }
            case 2: {
                if (handler != null) {
                    handler.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
