/*
 * Holds thirty view references from the pre-charge card payment layout and a bindable
 * PayClickHandler. The concrete binding locates each view and passes all of them, in the parameter
 * order shown, to the single constructor, which stores them unchanged after the base setup.
 * getClickHandler returns mClickHandler as it stands, which is null until something assigns it.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmefen.app.home.ui.PreCardPayActivity;
import com.talmefen.app.widget.LoadingButton;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityPreCardPayBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned exactly once in the constructor, so none of them
     * changes after construction.
     */
    @NonNull
    public final RelativeLayout agreeButton;
    @NonNull
    public final RelativeLayout aliLayout;
    @NonNull
    public final ImageView balanceLayout;
    /**
     * cbAgreeAgreement, agreementText, wechatLayout, moreCouponLayout and couponItemLayout are
     * five separate CheckBox fields. Each keeps its own checked state, and nothing in this class
     * links them.
     */
    @NonNull
    public final CheckBox cbAgreeAgreement;
    @NonNull
    public final CheckBox agreementText;
    @NonNull
    public final CheckBox wechatLayout;
    @NonNull
    public final CheckBox moreCouponLayout;
    @NonNull
    public final CheckBox couponItemLayout;
    @NonNull
    public final TextView serviceLayout;
    @NonNull
    public final RelativeLayout packageTypeLayout;
    @NonNull
    public final RelativeLayout moneyLayout;
    @NonNull
    public final TextView couponNum;
    @NonNull
    public final LoadingButton amountLayout;
    @NonNull
    public final LinearLayout llAmountList;
    @NonNull
    public final LinearLayout llBalance;
    @NonNull
    public final LinearLayout llServiceAgree;
    @NonNull
    public final ImageView moreCouponIv;
    @NonNull
    public final LinearLayout morePayLl;
    @NonNull
    public final TextView packageMoney;
    @NonNull
    public final TextView packageName;
    @NonNull
    public final TextView packageTime;
    @NonNull
    public final TextView packageType;
    @NonNull
    public final TextView packageTypeTip;
    @NonNull
    public final NestedScrollView preCardPayScrollView;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView couponLayout;
    @NonNull
    public final TextView voucherLayout;
    /**
     * As a RecyclerView, voucherList shows no items until a caller gives it an adapter and a
     * layout manager.
     */
    @NonNull
    public final RecyclerView voucherList;
    @NonNull
    public final RelativeLayout timeLayout;

    @Bindable
    protected PreCardPayActivity.PayClickHandler mClickHandler;

    /**
     * Arguments are matched by position, and many neighbours share a type, such as the CheckBoxes,
     * TextViews and RelativeLayouts. Swapping two of them still compiles but fills the wrong
     * fields.
     */
    public ActivityPreCardPayBinding(Object obj, View view, int localFieldCount, RelativeLayout agreeButton, RelativeLayout aliLayout,
            ImageView balanceLayout, CheckBox cbAgreeAgreement, CheckBox agreementText, CheckBox wechatLayout,
            CheckBox moreCouponLayout, CheckBox couponItemLayout, TextView serviceLayout,
            RelativeLayout packageTypeLayout, RelativeLayout moneyLayout, TextView couponNum,
            LoadingButton amountLayout, LinearLayout llAmountList, LinearLayout llBalance,
            LinearLayout llServiceAgree, ImageView moreCouponIv, LinearLayout morePayLl, TextView packageMoney,
            TextView packageName, TextView packageTime, TextView packageType, TextView packageTypeTip,
            NestedScrollView preCardPayScrollView, TopBar topBar, TextView tvBalance, TextView couponLayout,
            TextView voucherLayout, RecyclerView voucherList, RelativeLayout timeLayout) {
        super(obj, view, localFieldCount);
        this.agreeButton = agreeButton;
        this.aliLayout = aliLayout;
        this.balanceLayout = balanceLayout;
        this.cbAgreeAgreement = cbAgreeAgreement;
        this.agreementText = agreementText;
        this.wechatLayout = wechatLayout;
        this.moreCouponLayout = moreCouponLayout;
        this.couponItemLayout = couponItemLayout;
        this.serviceLayout = serviceLayout;
        this.packageTypeLayout = packageTypeLayout;
        this.moneyLayout = moneyLayout;
        this.couponNum = couponNum;
        this.amountLayout = amountLayout;
        this.llAmountList = llAmountList;
        this.llBalance = llBalance;
        this.llServiceAgree = llServiceAgree;
        this.moreCouponIv = moreCouponIv;
        this.morePayLl = morePayLl;
        this.packageMoney = packageMoney;
        this.packageName = packageName;
        this.packageTime = packageTime;
        this.packageType = packageType;
        this.packageTypeTip = packageTypeTip;
        this.preCardPayScrollView = preCardPayScrollView;
        this.topBar = topBar;
        this.tvBalance = tvBalance;
        this.couponLayout = couponLayout;
        this.voucherLayout = voucherLayout;
        this.voucherList = voucherList;
        this.timeLayout = timeLayout;
    }

    /**
     * The concrete binding implements this, and it must store the handler in mClickHandler for
     * getClickHandler to return it.
     */
    public abstract void setClickHandler(@Nullable PreCardPayActivity.PayClickHandler clickHandler);

    @Nullable
    public PreCardPayActivity.PayClickHandler getClickHandler() {
        return mClickHandler;
    }
}
