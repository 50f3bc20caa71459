/*
 * Binds the real-name form: the constructor maps eight views, attaches listeners with source ids 1
 * and 2 to tvSendCode and btnSubmit, and schedules a first pass. executeBindings registers the
 * view model's countdown and countdownString observables as local fields 0 and 1. Changes to them
 * return through onFieldChange, which sets a dirty bit and triggers a pass that refreshes
 * tvSendCode's text. The handler is only stored and is read on each click, while bits in
 * mDirtyFlags, guarded by the object's lock, choose which parts of a pass run.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;
import callback.BindingClickListener;

/** Step 0: the identity form; the code button shows the view model's countdown while it runs. */
public class FragmentRealNameInputBindingImpl extends FragmentRealNameInputBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 come from this map. Slots 0, 6 and 7 (root, tvSendCode, btnSubmit) are
        // found through their tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone, 1);
        sViewsWithIds.put(R.id.tv_card_number, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.tv_id_number, 4);
        sViewsWithIds.put(R.id.tv_code, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentRealNameInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRealNameInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSendCode.setTag(null);
        this.btnSubmit.setTag(null);
        setRootTag(root);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in both masks that executeBindings tests, so a full invalidation
                // refreshes the text and reattaches the listeners.
                mDirtyFlags = 0x10L;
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
            setClick((com.talmefen.app.home.ui.RealNameInputFragment.RealNameInputActionHandler) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewModel((com.talmefen.app.home.viewmodel.RealNameInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable com.talmefen.app.home.ui.RealNameInputFragment.RealNameInputActionHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 is in neither mask, so a new handler changes no view; _internalCallbackOnClick
            // reads mClick at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.talmefen.app.home.viewmodel.RealNameInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in mask 0x1b, so the next pass reads the new view model and registers its
            // observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only notifications with field id 0 mark a field dirty; any other id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Field 0 (countdown) sets 0x1 and field 1 (countdownString) sets 0x2. For example, a
            // text change gives 0x2: 0x2 & 0x1b is nonzero, so the text is refreshed, and 0x2 &
            // 0x10 is zero, so the listeners are left alone.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talmefen.app.home.viewmodel.RealNameInputViewModel viewModel = mViewModel;
        // 0x1b is 0x1 | 0x2 | 0x8 | 0x10, which covers every bit except the click handler's 0x4.
        if ((dirtyFlags & 0x1bL) != 0) {
            boolean counting = false;
            java.lang.String countdownText = null;
            if (viewModel != null) {
                updateRegistration(0, viewModel.getCountdown());
                updateRegistration(1, viewModel.getCountdownString());
                counting = viewModel.getCountdown().get();
                countdownText = viewModel.getCountdownString().get();
            }
            // Without a view model, counting stays false and the real_get_code string is shown.
            // While counting, countdownText is shown as read, even when it is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendCode, counting ? countdownText : this.tvSendCode.getResources().getString(R.string.real_get_code));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.tvSendCode.setOnClickListener(mCallback1);
            this.btnSubmit.setOnClickListener(mCallback2);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 sends a code and 2 submits; a null handler makes the click do nothing.
        switch(sourceId) {
            case 1: {
                com.talmefen.app.home.ui.RealNameInputFragment.RealNameInputActionHandler handler = mClick;
                if (handler != null) {
                    handler.onSendCodeClick();
                }
                break;
            }
            case 2: {
                com.talmefen.app.home.ui.RealNameInputFragment.RealNameInputActionHandler handler = mClick;
                if (handler != null) {
                    handler.onSubmitClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
