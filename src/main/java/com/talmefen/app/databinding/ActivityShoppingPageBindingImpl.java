/*
 * Binds the shopping page layout to a ShoppingPageVm and a ShoppingPageActivity.ClickHandler. The
 * constructor maps fourteen view slots, passes them to the base class, builds four
 * BindingClickListener callbacks and marks everything dirty. setViewModel and changes to the two
 * observed fields set bits in mDirtyFlags, and executeBindings consumes those bits to refresh the
 * code button and, on a full invalidation only, to attach the listeners. Clicks return through
 * _internalCallbackOnClick, which reads the current handler at click time, so the handler can be
 * swapped without a rebind.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;
import com.milarix.basemvvm.callback.databind.BooleanObservableField;
import com.milarix.basemvvm.callback.databind.StringObservableField;
import com.talmefen.app.shopping.ui.ShoppingPageActivity;
import com.talmefen.app.shopping.viewmodel.ShoppingPageVm;

import callback.BindingClickListener;

/**
 * The goods page: the area field, the reload-areas text, the SMS-code button (its text and enabled
 * state follow viewModel.countdown / countdownString) and the submit button call the click handler.
 */
public class ActivityShoppingPageBindingImpl extends ActivityShoppingPageBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Layout ids for slots 5 to 13, the views with no bindings; slots 0 to 4 hold the root and
        // the four bound views, which mapBindings finds by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 5);
        sViewsWithIds.put(R.id.shopping_page_top_img, 6);
        sViewsWithIds.put(R.id.shopping_page_content, 7);
        sViewsWithIds.put(R.id.shopping_page_name, 8);
        sViewsWithIds.put(R.id.shopping_page_id_card_layout, 9);
        sViewsWithIds.put(R.id.shopping_page_id_card, 10);
        sViewsWithIds.put(R.id.shopping_page_phone, 11);
        sViewsWithIds.put(R.id.shopping_page_code, 12);
        sViewsWithIds.put(R.id.shopping_page_address, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;

    public ActivityShoppingPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the five tagged views at 0 to 4 plus the nine ids registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityShoppingPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can register, local ids 0
        // (countdown) and 1 (countdownString); the casts must follow the parameter order of
        // ActivityShoppingPageBinding's constructor.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (com.talmefen.app.widget.topbar.TopBar) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags mapBindings used to locate the bound views, once they have been
        // found.
        this.mboundView0.setTag(null);
        this.shoppingPageArea.setTag(null);
        this.shoppingPageAreaEmpty.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The number given to each callback is the source id that _internalCallbackOnClick
        // switches on: 1 area field, 2 empty-area text, 3 code button, 4 the view that triggers
        // submit.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback4 = new BindingClickListener(this, 4);
        // Sets the full-invalidation bit so the first executeBindings pass both fills the code
        // button and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit; it replaces any pending bits, and both masks
                // in executeBindings (0x17 and 0x10) include it, so one pass redoes every binding.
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

    /**
     * Returns false for any id other than BR.click and BR.viewmodel; a value of the wrong type for
     * a matching id fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.click == variableId) {
            setClick((ShoppingPageActivity.ClickHandler) variable);
        } else if (BR.viewmodel == variableId) {
            setViewModel((ShoppingPageVm) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable ShoppingPageActivity.ClickHandler click) {
        // Only stores the handler, with no dirty bit and no rebind: no binding reads it, and each
        // click looks it up when it happens.
        this.mClick = click;
        notifyPropertyChanged(BR.click);
    }

    @Override
    public void setViewModel(@Nullable ShoppingPageVm viewModel) {
        this.mViewModel = viewModel;
        // Bit 0x4 is inside the 0x17 mask, so the next pass re-reads countdown and countdownString
        // from the new view model and moves the field registrations to them.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Local id 0 is countdown and the only other registered id, 1, is countdownString;
            // returning true tells the base class a rebind is needed.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShoppingPageVm viewModel = mViewModel;
        // Runs when either observed field, the view model or everything is dirty; a change marked
        // only with the click bit 0x8 skips it.
        if ((dirtyFlags & 0x17L) != 0) {
            BooleanObservableField countdown = viewModel == null ? null : viewModel.getCountdown();
            StringObservableField countdownString = viewModel == null ? null : viewModel.getCountdownString();
            // updateRegistration moves the change listener onto the current field objects, or
            // drops it when they are null, so later onFieldChange calls come from the new view
            // model's fields.
            updateRegistration(0, countdown);
            updateRegistration(1, countdownString);
            boolean counting = countdown != null && countdown.get();
            // Example: countdown true and countdownString holding "59s" shows "59s" with the
            // button disabled; countdown false, or a null view model or field, shows the
            // app_main_get_code string and enables the button.
            TextViewBindingAdapter.setText(this.mboundView3,
                    counting && countdownString != null ? countdownString.get() : this.mboundView3.getResources().getString(R.string.app_main_get_code));
            this.mboundView3.setEnabled(!counting);
        }
        // Listeners are attached only on full invalidation; they are final and resolve the handler
        // at click time, so later passes need not reattach them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.shoppingPageArea.setOnClickListener(mCallback1);
            this.shoppingPageAreaEmpty.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A null handler makes every click a no-op, and ids outside 1 to 4 fall through the
        // switch.
        ShoppingPageActivity.ClickHandler click = mClick;
        if (click == null) {
            return;
        }
        switch (sourceId) {
            case 1: click.openAreaPicker(); break;
            case 2: click.loadProduct(); break;
            case 3: click.sendVerificationCode(); break;
            case 4: click.submit(); break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.countdown
        flag 1 (0x2L): viewModel.countdownString
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
