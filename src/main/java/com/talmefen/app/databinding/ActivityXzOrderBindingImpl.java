/*
 * Binds the Tibet order layout to a click handler and a view model, though only the handler
 * affects behaviour. The constructor maps 24 view slots, passes 23 of them to the base class,
 * creates three BindingClickListener callbacks and sets the full-invalidation bit. The first
 * executeBindings pass attaches those callbacks to the send-code, select-area and submit buttons.
 * Each click comes back to _internalCallbackOnClick, which reads the handler at that moment, so
 * setting a new handler later needs no rebind.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;
import callback.BindingClickListener;

/** The Tibet order form: five inputs with their labels, the code and area buttons, the tip bubble and the submit button. */
public class ActivityXzOrderBindingImpl extends ActivityXzOrderBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids for slots 1 to 4, 6, 7, 9 to 15 and 17 to 23; slots 0, 5, 8 and 16 are absent
        // because they hold the root and the three buttons, which mapBindings finds by their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.xz_order_first_label, 2);
        sViewsWithIds.put(R.id.xz_order_second_label, 3);
        sViewsWithIds.put(R.id.xz_order_first_input, 4);
        sViewsWithIds.put(R.id.xz_order_third_label, 6);
        sViewsWithIds.put(R.id.xz_order_second_input, 7);
        sViewsWithIds.put(R.id.xz_order_fourth_label, 9);
        sViewsWithIds.put(R.id.xz_order_fifth_label, 10);
        sViewsWithIds.put(R.id.xz_order_sixth_label, 11);
        sViewsWithIds.put(R.id.xz_order_third_input, 12);
        sViewsWithIds.put(R.id.xz_order_seventh_label, 13);
        sViewsWithIds.put(R.id.xz_order_eighth_label, 14);
        sViewsWithIds.put(R.id.xz_order_ninth_label, 15);
        sViewsWithIds.put(R.id.xz_order_tenth_label, 17);
        sViewsWithIds.put(R.id.xz_order_fourth_input, 18);
        sViewsWithIds.put(R.id.xz_order_eleventh_label, 19);
        sViewsWithIds.put(R.id.xz_order_icon_image, 20);
        sViewsWithIds.put(R.id.xz_order_triangle_view, 21);
        sViewsWithIds.put(R.id.xz_order_twelfth_label, 22);
        sViewsWithIds.put(R.id.xz_order_fifth_input, 23);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityXzOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-four slots, indexes 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityXzOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so nothing listens for changes inside the view model.
        super(bindingComponent, root, 0
            , (com.talmefen.app.widget.topbar.TopBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (com.talmefen.app.widget.LoadingButton) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (com.talmefen.app.widget.TriangleView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Only the root and the three clickable buttons carry binding tags, so only they are
        // cleared.
        this.mboundView0.setTag(null);
        this.sendCodeButton.setTag(null);
        this.submitButton.setTag(null);
        this.selectAreaButton.setTag(null);
        setRootTag(root);
        // Source ids 1, 2 and 3 route these callbacks to sendCode, selectArea and submit in
        // _internalCallbackOnClick.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 handler, 0x2 view model, 0x4 everything; 0x4 is the only one
                // executeBindings tests, and the constructor's call replaces the all-ones starting
                // value with it.
                mDirtyFlags = 0x4L;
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
        // Any id other than BR.click and BR.viewmodel returns false; a value of the wrong type for
        // a matching id throws ClassCastException at its cast.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClickHandler((com.talmefen.app.xizang.XzOrderActivity.XzOrderClickHandler) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewModel((com.talmefen.app.xizang.viewmodel.XzOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable com.talmefen.app.xizang.XzOrderActivity.XzOrderClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Flag 0x1 marks the handler, but executeBindings checks only 0x4, so the pass
            // requested here changes no view; the listeners pick up the new handler on the next
            // click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.talmefen.app.xizang.viewmodel.XzOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 marks the view model; no binding reads it, so setting it only notifies
            // observers and schedules a pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock lets setters running during this pass queue their
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Attached only on full invalidation; the callbacks are final and resolve the handler at
        // click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.sendCodeButton.setOnClickListener(mCallback1);
            this.selectAreaButton.setOnClickListener(mCallback2);
            this.submitButton.setOnClickListener(mCallback3);
        }
    }

    /**
     * Each case copies mClickHandler to a local before the null check, so the value checked is the
     * value called; with no handler, or an id outside 1 to 3, the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.talmefen.app.xizang.XzOrderActivity.XzOrderClickHandler handler = mClickHandler;
                if (handler != null) {
                    handler.sendCode();
                }
                break;
            }
            case 2: {
                com.talmefen.app.xizang.XzOrderActivity.XzOrderClickHandler handler = mClickHandler;
                if (handler != null) {
                    handler.selectArea();
                }
                break;
            }
            case 3: {
                com.talmefen.app.xizang.XzOrderActivity.XzOrderClickHandler handler = mClickHandler;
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
