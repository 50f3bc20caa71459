/*
 * Binds the bind-card screen layout to a click handler. The constructor maps 7 view slots, wraps
 * three views in numbered click listeners and requests a first bind. setCallback stores the
 * handler and sets dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears the flags under the lock and attaches the listeners only when bit 0x2 is set. A click
 * reaches onClick with its listener number, and onClick dispatches to the handler that is current
 * at that moment.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;

import callback.BindingClickListener;

public class ActivityBindCardBindingImpl extends ActivityBindCardBinding implements BindingClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 6 are views that are found only by id. Slots 0 to 3 are the root and the
        // three clickable views. That is why mapBindings is asked for 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 4);
        sViewsWithIds.put(R.id.iccid_input, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public ActivityBindCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one array entry per slot, and the second constructor reads those
        // entries by index, so the slot numbers in the static block and in that constructor must
        // agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityBindCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no data fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (com.talmefen.app.widget.topbar.TopBar) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view carried a layout tag that mapBindings used to find it, and that tag is
        // cleared once the view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings pass attaches all three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Bit 0x2 means rebind everything, and it
                // replaces the all-ones starting value of mDirtyFlags.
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
            setCallback((com.talmefen.app.home.ui.BindCardActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.talmefen.app.home.ui.BindCardActivity.ClickHandler Callback) {
        // The handler is read only at click time, so changing it needs no listener update. Bit 0x1
        // is recorded, but executeBindings acts only on 0x2.
        this.mCallback = Callback;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag that another thread sets during
            // this pass is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setCallback alone the flags are 0x1, so this test fails and the listeners
        // stay as they are. After invalidateAll the flags are 0x2, and all three listeners are
        // set.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void  onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.talmefen.app.home.ui.BindCardActivity.ClickHandler callback = this.mCallback;
        // callback != null
        boolean callbackJavaUtilObjectsnonNullCallback = false;
        // callback impl
        // callback != null
        callbackJavaUtilObjectsnonNullCallback = callback != null;

        // Listeners 1 and 2, on the two image views, both call onScanClick. Listener 3, on the
        // text view, calls submit. Any other number does nothing, as does any click while the
        // handler is null.
        switch(sourceId) {
            case 1: {
                // callback != null
                if (callbackJavaUtilObjectsnonNullCallback) {
                    callback.onScanClick();
                }
                break;
            }
            case 3: {
                // callback != null
                if (callbackJavaUtilObjectsnonNullCallback) {
                    callback.submit();
                }
                break;
            }
            case 2: {
                // callback != null
                if (callbackJavaUtilObjectsnonNullCallback) {
                    callback.onScanClick();
                }
                break;
            }
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
