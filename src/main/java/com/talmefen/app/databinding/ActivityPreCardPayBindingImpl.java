/*
 * Connects a payment layout to a click handler. The layout is mapped into a 32-slot view array,
 * and fifteen views each get a BindingClickListener that carries its own id. Every click comes
 * back through _internalCallbackOnClick, which switches on that id and calls a method of
 * PreCardPayActivity.PayClickHandler. The listeners are built once in the constructor. The first
 * executeBindings attaches them, because invalidateAll sets the full-rebind bit. setClickHandler
 * only stores the handler, which is read when a click arrives, so replacing it changes no view.
 * With a null handler, every click does nothing. The dirty bits are set and cleared only under
 * synchronized(this).
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmefen.app.home.ui.PreCardPayActivity;
import com.lormeren.bmy.R;
import com.talmefen.app.BR;

import callback.BindingClickListener;

public class ActivityPreCardPayBindingImpl extends ActivityPreCardPayBinding implements BindingClickListener.Listener {

    /**
     * No included layouts exist, so mapBindings gets null and resolves no sub-bindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that have no binding tag to slots 16 to 31 of the bindings
        // array. Slots 0 to 15 are filled from the root and from the views that carry binding
        // tags. Changing a slot number here means changing the matching cast in the constructor as
        // well.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 16);
        sViewsWithIds.put(R.id.pre_card_pay_scroll_view, 17);
        sViewsWithIds.put(R.id.package_name, 18);
        sViewsWithIds.put(R.id.package_type, 19);
        sViewsWithIds.put(R.id.package_type_tip, 20);
        sViewsWithIds.put(R.id.package_time, 21);
        sViewsWithIds.put(R.id.package_money, 22);
        sViewsWithIds.put(R.id.ll_amountList, 23);
        sViewsWithIds.put(R.id.voucher_list, 24);
        sViewsWithIds.put(R.id.ll_balance, 25);
        sViewsWithIds.put(R.id.tv_balance, 26);
        sViewsWithIds.put(R.id.coupon_num, 27);
        sViewsWithIds.put(R.id.more_coupon_iv, 28);
        sViewsWithIds.put(R.id.more_pay_ll, 29);
        sViewsWithIds.put(R.id.ll_service_agree, 30);
        sViewsWithIds.put(R.id.cb_agree_agreement, 31);
    }
    // Dirty bits: 0x1 click handler changed, 0x2 full rebind (listeners)
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView infoText;
    @Nullable
    public final android.view.View.OnClickListener onPackageTypeClickListener;
    @Nullable
    public final android.view.View.OnClickListener onBackClickListener;
    @Nullable
    public final android.view.View.OnClickListener onAgreeClickListener;
    @Nullable
    public final android.view.View.OnClickListener onTimeClickListener;
    @Nullable
    public final android.view.View.OnClickListener onMoneyClickListener;
    @Nullable
    public final android.view.View.OnClickListener onVoucherClickListener;
    @Nullable
    public final android.view.View.OnClickListener onBalanceClickListener;
    @Nullable
    public final android.view.View.OnClickListener onMoreCouponClickListener;
    @Nullable
    public final android.view.View.OnClickListener onServiceClickListener;
    @Nullable
    public final android.view.View.OnClickListener onAgreementClickListener;
    @Nullable
    public final android.view.View.OnClickListener onCouponItemClickListener;
    @Nullable
    public final android.view.View.OnClickListener onWechatClickListener;
    @Nullable
    public final android.view.View.OnClickListener onAliClickListener;
    @Nullable
    public final android.view.View.OnClickListener onAmountClickListener;
    @Nullable
    public final android.view.View.OnClickListener onCouponClickListener;

    /**
     * 32 is the array length. It must exceed the highest slot in use, which is 31 for
     * cb_agree_agreement.
     */
    public ActivityPreCardPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The casts are matched to the parent constructor by position, not by name, so their order
     * must follow its parameter list. The 0 means there are no observed fields, so onFieldChange
     * has nothing to handle.
     */
    public ActivityPreCardPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.CheckBox) bindings[31]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (com.talmefen.app.widget.LoadingButton) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (com.talmefen.app.widget.topbar.TopBar) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags are not
        // left on the views afterwards.
        this.agreeButton.setTag(null);
        this.aliLayout.setTag(null);
        this.balanceLayout.setTag(null);
        this.agreementText.setTag(null);
        this.wechatLayout.setTag(null);
        this.moreCouponLayout.setTag(null);
        this.couponItemLayout.setTag(null);
        this.serviceLayout.setTag(null);
        this.packageTypeLayout.setTag(null);
        this.moneyLayout.setTag(null);
        this.amountLayout.setTag(null);
        // The root (slot 0) and infoText (slot 1) are declared only in this class, so they are
        // assigned here rather than passed to the parent.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoText = (android.widget.TextView) bindings[1];
        this.infoText.setTag(null);
        this.couponLayout.setTag(null);
        this.voucherLayout.setTag(null);
        this.timeLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Each listener gets a distinct id from 1 to 15, and _internalCallbackOnClick switches on
        // that id. For example, id 11 on the package-type layout leads to onTypeOrMoreCoupon.
        // Giving two listeners the same id would send both views to one case.
        this.onPackageTypeClickListener = new BindingClickListener(this, 11);
        this.onBackClickListener = new BindingClickListener(this, 1);
        this.onAgreeClickListener = new BindingClickListener(this, 9);
        this.onTimeClickListener = new BindingClickListener(this, 7);
        this.onMoneyClickListener = new BindingClickListener(this, 6);
        this.onVoucherClickListener = new BindingClickListener(this, 14);
        this.onBalanceClickListener = new BindingClickListener(this, 4);
        this.onMoreCouponClickListener = new BindingClickListener(this, 12);
        this.onServiceClickListener = new BindingClickListener(this, 2);
        this.onAgreementClickListener = new BindingClickListener(this, 10);
        this.onCouponItemClickListener = new BindingClickListener(this, 8);
        this.onWechatClickListener = new BindingClickListener(this, 5);
        this.onAliClickListener = new BindingClickListener(this, 3);
        this.onAmountClickListener = new BindingClickListener(this, 15);
        this.onCouponClickListener = new BindingClickListener(this, 13);
        // Replaces the initial -1 with exactly 0x2 and schedules the first executeBindings, which
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR, so any other pending bit is dropped and only the
        // full-rebind bit remains.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. This includes 0x1 from setClickHandler, which stays set until
            // the next executeBindings clears it.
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
            setClickHandler((PreCardPayActivity.PayClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable PreCardPayActivity.PayClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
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
        // The flags are copied and cleared under the lock before any view is touched. A bit set
        // while the listeners are being attached then stays pending for the next pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit leads to view work, so the listeners are attached on the first
        // pass and again only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.agreeButton.setOnClickListener(onAgreeClickListener);
            this.aliLayout.setOnClickListener(onAliClickListener);
            this.balanceLayout.setOnClickListener(onBalanceClickListener);
            this.agreementText.setOnClickListener(onAgreementClickListener);
            this.wechatLayout.setOnClickListener(onWechatClickListener);
            this.moreCouponLayout.setOnClickListener(onMoreCouponClickListener);
            this.couponItemLayout.setOnClickListener(onCouponItemClickListener);
            this.serviceLayout.setOnClickListener(onServiceClickListener);
            this.packageTypeLayout.setOnClickListener(onPackageTypeClickListener);
            this.moneyLayout.setOnClickListener(onMoneyClickListener);
            this.amountLayout.setOnClickListener(onAmountClickListener);
            // infoText (slot 1) gets the back listener, so tapping that text calls onBack.
            this.infoText.setOnClickListener(onBackClickListener);
            this.couponLayout.setOnClickListener(onCouponClickListener);
            this.voucherLayout.setOnClickListener(onVoucherClickListener);
            this.timeLayout.setOnClickListener(onTimeClickListener);
        }
    }

    // Dispatches a click by the id given to its BindingClickListener
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The handler is read once into a local, so one click uses a single handler throughout. If
        // it is null, the click is ignored.
        PreCardPayActivity.PayClickHandler clickHandler = mClickHandler;
        switch (sourceId) {
            case 1:
                if (clickHandler != null) {
                    clickHandler.onBack();
                }
                break;
            case 2:
                if (clickHandler != null) {
                    clickHandler.onService();
                }
                break;
            // Ids 3 and 5, on the ali and wechat layouts, both call selectPayMethod. The view is
            // not passed on, so the handler gets no hint of which layout was tapped.
            case 3:
                if (clickHandler != null) {
                    clickHandler.selectPayMethod();
                }
                break;
            case 4:
                if (clickHandler != null) {
                    clickHandler.onBalance();
                }
                break;
            case 5:
                if (clickHandler != null) {
                    clickHandler.selectPayMethod();
                }
                break;
            case 6:
                if (clickHandler != null) {
                    clickHandler.onMoney();
                }
                break;
            // Some methods serve two ids each: 7 and 8 (time and coupon-item layouts) call
            // onTimeOrCoupon, 9 and 10 (agree button and agreement text) call onAgree, and 11 and
            // 12 call onTypeOrMoreCoupon.
            case 7:
                if (clickHandler != null) {
                    clickHandler.onTimeOrCoupon();
                }
                break;
            case 8:
                if (clickHandler != null) {
                    clickHandler.onTimeOrCoupon();
                }
                break;
            case 9:
                if (clickHandler != null) {
                    clickHandler.onAgree();
                }
                break;
            case 10:
                if (clickHandler != null) {
                    clickHandler.onAgree();
                }
                break;
            case 11:
                if (clickHandler != null) {
                    clickHandler.onTypeOrMoreCoupon();
                }
                break;
            case 12:
                if (clickHandler != null) {
                    clickHandler.onTypeOrMoreCoupon();
                }
                break;
            case 13:
                if (clickHandler != null) {
                    clickHandler.onCoupon();
                }
                break;
            case 14:
                if (clickHandler != null) {
                    clickHandler.onVoucher();
                }
                break;
            case 15:
                if (clickHandler != null) {
                    clickHandler.onAmount();
                }
                break;
            // An id outside 1 to 15 does nothing.
            default:
                break;
        }
    }
}
