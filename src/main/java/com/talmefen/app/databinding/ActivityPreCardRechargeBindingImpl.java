/*
 * Binds a recharge layout to a click handler and a view model. It maps 14 views, attaches numbered
 * click listeners on a full rebind, and keeps the noAccessIv image in step with the view model's
 * isKbReal LiveData. A new view model, a change in that LiveData and a full rebind each set a
 * dirty bit. executeBindings then re-reads the value, observes the LiveData in local field slot 0
 * and sets the image's visibility from it. Clicks go through _internalCallbackOnClick to
 * RechargeClickHandler, which is read at click time, so a null handler makes every click a no-op.
 */
package com.talmefen.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.talmefen.app.promotion.ui.PreCardRechargeActivity;
import com.talmefen.app.promotion.viewmodel.PreCardRechargeViewModel;
import com.talmefen.app.widget.LoadingButton;
import com.talmefen.app.widget.topbar.TopBar;
import com.lormeren.bmy.R;
import com.talmefen.app.BR;
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData;

import callback.BindingClickListener;

public class ActivityPreCardRechargeBindingImpl extends ActivityPreCardRechargeBinding implements BindingClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 13 hold views found only by layout id. Slots 0 to 6 hold the root and the
        // views with binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 7);
        sViewsWithIds.put(R.id.tv_iccid, 8);
        sViewsWithIds.put(R.id.tv_available_balance, 9);
        sViewsWithIds.put(R.id.money_list, 10);
        sViewsWithIds.put(R.id.cb_wechat, 11);
        sViewsWithIds.put(R.id.cb_ali, 12);
        sViewsWithIds.put(R.id.cb_cloud_quick_pay, 13);
    }
    // Dirty bits: 0x1 live data value, 0x4 click handler, 0x8 view model, 0x10 full rebind (listeners)
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView wechatText;
    @Nullable
    public final View.OnClickListener onPayClickListener;
    @Nullable
    public final View.OnClickListener onAliClickListener;
    @Nullable
    public final View.OnClickListener onWechatClickListener;
    @Nullable
    public final View.OnClickListener onCloudClickListener;
    @Nullable
    public final View.OnClickListener onMoneyClickListener;

    /**
     * 14 slots cover indices 0 to 13, the highest being cb_cloud_quick_pay at 13.
     */
    public ActivityPreCardRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityPreCardRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observed-field slot. It is slot 0, which executeBindings fills with the
        // isKbReal LiveData.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[4]
            , (CheckBox) bindings[12]
            , (CheckBox) bindings[13]
            , (CheckBox) bindings[11]
            , (RelativeLayout) bindings[5]
            , (LoadingButton) bindings[6]
            , (RecyclerView) bindings[10]
            , (ImageView) bindings[1]
            , (TopBar) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[3]
            );
        this.cbCloudQuickLayout.setTag(null);
        this.cbWechatLayout.setTag(null);
        this.confirmLoadingButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // wechatText (slot 2) exists only in this class. It later gets the same wechat listener as
        // cbWechatLayout, so both views call selectWechat.
        this.wechatText = (TextView) bindings[2];
        this.wechatText.setTag(null);
        this.noAccessIv.setTag(null);
        this.tvPay.setTag(null);
        setRootTag(root);
        // Ids 1 to 5 match the cases in _internalCallbackOnClick. For example, id 5 on
        // confirmLoadingButton leads to submitPay.
        this.onPayClickListener = new BindingClickListener(this, 5);
        this.onAliClickListener = new BindingClickListener(this, 3);
        this.onWechatClickListener = new BindingClickListener(this, 1);
        this.onCloudClickListener = new BindingClickListener(this, 4);
        this.onMoneyClickListener = new BindingClickListener(this, 2);
        // Sets 0x10, which falls inside both masks tested in executeBindings. The first pass
        // therefore attaches the listeners and also registers the LiveData and sets the image's
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, so earlier pending bits are replaced rather than kept.
                mDirtyFlags = 0x10L;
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
        if (BR.view == variableId) {
            setBindingView((View) variable);
        }
        else if (BR.click == variableId) {
            setClickHandler((PreCardRechargeActivity.RechargeClickHandler) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewModel((PreCardRechargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable PreCardRechargeActivity.RechargeClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PreCardRechargeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    /**
     * Only stores the view. It sets no dirty bit and requests no rebind.
     */
    public void setBindingView(@Nullable View bindingView) {
        this.mBindingView = bindingView;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other slot returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((UnStickyLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true, which makes the base class schedule a rebind.
     * Any other fieldId is ignored.
     */
    public final boolean onLiveDataChanged(UnStickyLiveData<Boolean> ViewModelIsKbReal, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a LiveData change that arrives
        // during the view work sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreCardRechargeViewModel viewModel = mViewModel;
        // Kept unless the value reads false.
        int noAccessVisibility = View.VISIBLE;
        // 0x19 is 0x1 | 0x8 | 0x10: a LiveData change, a new view model or a full rebind. For
        // example, after setViewModel alone the flags are 0x8, and 0x8 & 0x19 = 0x8 is non-zero,
        // so the value is read again.
        long liveDataFlags = dirtyFlags & 0x19L;

        if (liveDataFlags != 0) {
            LiveData viewModelIsKbReal = null;
            if (viewModel != null) {
                viewModelIsKbReal = viewModel.isKbReal();
            }
            // Binds slot 0 to the current LiveData. Passing null when there is no view model drops
            // any observer left on an earlier LiveData.
            updateLiveDataRegistration(0, viewModelIsKbReal);
            // safeUnbox turns null into false. A missing view model, a missing LiveData and a
            // LiveData with no value all therefore hide the image.
            boolean kbReal = ViewDataBinding.safeUnbox(viewModelIsKbReal != null ? (Boolean) viewModelIsKbReal.getValue() : null);
            if (liveDataFlags != 0) {
                dirtyFlags |= kbReal ? 0x40L : 0x20L;
            }
            // visible only while the value is true
            if (!kbReal) {
                noAccessVisibility = View.GONE;
            }
        }
        // Set only by invalidateAll, so the listeners are attached on the first pass and after
        // each full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.cbCloudQuickLayout.setOnClickListener(onCloudClickListener);
            this.cbWechatLayout.setOnClickListener(onWechatClickListener);
            this.confirmLoadingButton.setOnClickListener(onPayClickListener);
            this.wechatText.setOnClickListener(onWechatClickListener);
            // tvPay (slot 3) gets the money listener, id 2, so tapping it calls selectMoney.
            this.tvPay.setOnClickListener(onMoneyClickListener);
        }
        // Uses the same mask as the value read, so the visibility is written whenever the value
        // may have changed, including on the first pass.
        if ((dirtyFlags & 0x19L) != 0) {
            this.noAccessIv.setVisibility(noAccessVisibility);
        }
    }

    // Dispatches a click by the id given to its BindingClickListener
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // A null handler means the click is silently ignored. Ids outside 1 to 5 fall through to
        // the default case.
        PreCardRechargeActivity.RechargeClickHandler clickHandler = mClickHandler;
        switch (sourceId) {
            case 1:
                if (clickHandler != null) {
                    clickHandler.selectWechat();
                }
                break;
            case 2:
                if (clickHandler != null) {
                    clickHandler.selectMoney();
                }
                break;
            case 3:
                if (clickHandler != null) {
                    clickHandler.selectAli();
                }
                break;
            case 4:
                if (clickHandler != null) {
                    clickHandler.selectCloudQuickPay();
                }
                break;
            case 5:
                if (clickHandler != null) {
                    clickHandler.submitPay();
                }
                break;
            default:
                break;
        }
    }
}
