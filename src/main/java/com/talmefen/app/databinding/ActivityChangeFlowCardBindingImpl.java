/*
 * Binds the change-flow-card screen to a callback. Two views, in slots 1 and 2, get numbered click
 * listeners that call confirm and next on the callback current at click time. The constructor maps
 * 7 slots and calls invalidateAll, which sets bit 0x4 and requests the first bind. setCallback
 * adds bit 0x1, and setViewModel only stores its argument. executeBindings attaches both listeners
 * only when bit 0x4 is present.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;

import callback.BindingClickListener;

public class ActivityChangeFlowCardBindingImpl extends ActivityChangeFlowCardBinding implements BindingClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 are found by id only. Slots 0 to 2 are the root and the two clickable
        // views, which gives the 7 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.old_iccid, 4);
        sViewsWithIds.put(R.id.new_iccid, 5);
        sViewsWithIds.put(R.id.phone, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ActivityChangeFlowCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityChangeFlowCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order. It takes the three
        // EditTexts from slots 5, 4 and 6, then the views in slots 2 and 1, then the top bar from
        // slot 3.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.talmefen.app.widget.topbar.TopBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 and mboundView2 are not declared in this class and come from the superclass.
        // Here their tags are cleared, and executeBindings gives them listeners 1 and 2.
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit here, and assigning it replaces the all-ones initial
                // value.
                mDirtyFlags = 0x4L;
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
            setCallback((com.talmefen.app.personal.ui.ChangeFlowCardActivity.ChangeFlowCardCallback) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewModel((com.talmefen.app.personal.viewmodel.ChangeFlowCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.talmefen.app.personal.ui.ChangeFlowCardActivity.ChangeFlowCardCallback Callback) {
        // The callback is read in onClick, so only the flag and a rebind request are needed. Bit
        // 0x1 is not tested in executeBindings.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.talmefen.app.personal.viewmodel.ChangeFlowCardViewModel ViewModel) {
        // Stores the reference with no dirty bit and no rebind request. executeBindings reads no
        // view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a flag that is set mid-pass for the next pass.
            mDirtyFlags = 0;
        }
        // Example: flags of 0x1 after setCallback fail this test, and the listeners stay as they
        // are. Flags of 0x4 after invalidateAll attach both.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void  onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.talmefen.app.personal.ui.ChangeFlowCardActivity.ChangeFlowCardCallback callback = this.mCallback;
        // callback != null
        boolean callbackJavaUtilObjectsnonNullCallback = false;
        // callback impl
        // callback != null
        callbackJavaUtilObjectsnonNullCallback = callback != null;

        // A null callback or a number other than 1 or 2 results in no action.
        switch(sourceId) {
            case 2: {
                // callback != null
                if (callbackJavaUtilObjectsnonNullCallback) {
                    callback.next();
                }
                break;
            }
            case 1: {
                // callback != null
                if (callbackJavaUtilObjectsnonNullCallback) {
                    callback.confirm();
                }
                break;
            }
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
