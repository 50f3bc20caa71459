/*
 * Binds the card balance screen. Three numbered click listeners go on the back icon, the coupon
 * detail and text three. The view model's Boolean balance LiveData shows or hides the coupon group
 * and text one. The dirty bits are 0x1 for a LiveData change, 0x4 for the handler, 0x8 for the
 * view model and 0x10 for a full rebind. executeBindings takes and clears the bits under the lock.
 * If any bit in 0x19 is set, it re-registers and reads the LiveData. It attaches listeners only on
 * 0x10. A click dispatches by listener number to the handler that is current at that time.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;

import callback.BindingClickListener;

public class ActivityCardBalanceBindingImpl extends ActivityCardBalanceBinding implements BindingClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 6-17 are views reachable by id only. Slots 0-5 carry bindings: root, text one,
        // text three, coupon detail, coupon group, back icon. That makes 18 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 6);
        sViewsWithIds.put(R.id.balance_scroll_view, 7);
        sViewsWithIds.put(R.id.card_balance_money_wrapper, 8);
        sViewsWithIds.put(R.id.card_balance_top_wrapper, 9);
        sViewsWithIds.put(R.id.card_balance_card_num, 10);
        sViewsWithIds.put(R.id.card_balance_money_value, 11);
        sViewsWithIds.put(R.id.card_balance_money_des, 12);
        sViewsWithIds.put(R.id.card_balance_empty_view, 13);
        sViewsWithIds.put(R.id.card_balance_line, 14);
        sViewsWithIds.put(R.id.card_balance_coupon_des, 15);
        sViewsWithIds.put(R.id.card_balance_coupon_value, 16);
        sViewsWithIds.put(R.id.card_balance_bottom_view, 17);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 18 matches the slot total described in the static block.
     */
    public ActivityCardBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public ActivityCardBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The 1 reserves one observed field, local id 0. executeBindings registers the balance
        // LiveData under that id, and onFieldChange handles its changes.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.core.widget.NestedScrollView) bindings[7]
                , (android.view.View) bindings[17]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[15]
                , (androidx.constraintlayout.widget.Group) bindings[4]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[9]
                , (com.talmefen.app.widget.topbar.TopBar) bindings[6]
        );
        // These five views and the root are the bound slots, so their layout tags are cleared
        // here.
        this.cardBalanceCouponDesGroup.setTag(null);
        this.cardBalanceCouponDetail.setTag(null);
        this.cardBalanceTextOne.setTag(null);
        this.cardBalanceTextThree.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 replaces the all-ones initial value. It is inside both masks tested in
            // executeBindings, so the first pass does everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.view, BR.click and BR.viewmodel go to the three setters. Any other id returns false,
        // which tells the caller this binding does not hold that variable.
        if (BR.view == variableId) {
            setCustomView((android.view.View) variable);
        } else if (BR.click == variableId) {
            setCallback((com.talmefen.app.personal.ui.CardBalanceActivity.CardBalanceClickHandler) variable);
        } else if (BR.viewmodel == variableId) {
            setViewModel((com.talmefen.app.personal.viewmodel.CardBalanceVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(
            @Nullable com.talmefen.app.personal.ui.CardBalanceActivity.CardBalanceClickHandler Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            // No test in executeBindings includes 0x4, so a new handler changes only what onClick
            // calls.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.talmefen.app.personal.viewmodel.CardBalanceVm ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of the 0x19 mask, so a new view model makes the next pass register its
            // LiveData and reapply visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, by executeBindings. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeBalanceLiveData
                        ((com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData<java.lang.Boolean>) object,
                                fieldId);
        }
        return false;
    }

    public final boolean onChangeBalanceLiveData(
            com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData<java.lang.Boolean> BalanceLiveData,
            int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other id returns false, and no rebind
        // follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 is inside the 0x19 mask, so the next pass re-reads the Boolean and updates both
        // views.
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> localViewModelBalanceLiveData = null;
        java.lang.Boolean localViewModelBalanceLiveDataGetValue = null;
        java.lang.Boolean viewModelBalanceLiveDataGetValueBoolean = false;
        com.talmefen.app.personal.viewmodel.CardBalanceVm viewModel = mViewModel;

        // 0x19 is 0x10 | 0x8 | 0x1. A full rebind, a new view model or a LiveData change each
        // require the value to be read again.
        if ((dirtyFlags & 0x19L) != 0) {


            if (viewModel != null) {
                // read CardBalanceVm.BalanceLiveData
                localViewModelBalanceLiveData = viewModel.getBalanceLiveData();
            }
            // Ties local field 0 to the current LiveData, so later value changes reach
            // onChangeBalanceLiveData. It is passed null when there is no view model.
            updateLiveDataRegistration(0, localViewModelBalanceLiveData);


            if (localViewModelBalanceLiveData != null) {
                // read CardBalanceVm.BalanceLiveData.getValue()
                localViewModelBalanceLiveDataGetValue = localViewModelBalanceLiveData.getValue();
            }


            // read safeUnbox(CardBalanceVm.BalanceLiveData.getValue())
            viewModelBalanceLiveDataGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(localViewModelBalanceLiveDataGetValue);
        }

        if ((dirtyFlags & 0x10L) != 0) {

            // Happens only on a full rebind, because the listener objects are fixed in the
            // constructor and never change.
            this.cardBalanceCouponDetail.setOnClickListener(mCallback2);
            this.cardBalanceTextThree.setOnClickListener(mCallback1);
            this.ivBack.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both views share one flag. True shows both, and false removes both from the layout,
            // since GONE is used rather than INVISIBLE.
            this.cardBalanceCouponDesGroup.setVisibility((viewModelBalanceLiveDataGetValueBoolean) ? android.view
                    .View.VISIBLE : android.view.View.GONE);
            this.cardBalanceTextOne.setVisibility((viewModelBalanceLiveDataGetValueBoolean) ? android.view.View
                    .VISIBLE : android.view.View.GONE);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.talmefen.app.personal.ui.CardBalanceActivity.CardBalanceClickHandler callback = this.mCallback;
        // callback != null
        boolean callbackJavaUtilObjectsnonNullCallback = false;
        // callback impl
        // callback != null
        callbackJavaUtilObjectsnonNullCallback = callback != null;

        // Listener 1 (text three) calls openPreCardRecharge, 2 (coupon detail) calls
        // openCouponDetail, and 3 (back icon) calls openPromotionOrBind. A null handler or an
        // unknown number does nothing.
        switch (sourceId) {
            case 1: {
                // callback != null
                if (callbackJavaUtilObjectsnonNullCallback) {
                    callback.openPreCardRecharge();
                }
                break;
            }
            case 3: {
                // callback != null
                if (callbackJavaUtilObjectsnonNullCallback) {
                    callback.openPromotionOrBind();
                }
                break;
            }
            case 2: {
                // callback != null
                if (callbackJavaUtilObjectsnonNullCallback) {
                    callback.openCouponDetail();
                }
                break;
            }
        }
    }

    /**
     * Stores the view without setting a dirty bit or requesting a rebind. executeBindings never
     * reads it.
     */
    public void setCustomView(@Nullable android.view.View CustomView) {
        this.mCustomView = CustomView;
    }
}
