/*
 * Declares the abstract binding for a recharge layout. It holds final references to twelve views,
 * which the subclass passes into the constructor, and three @Bindable variables: a view, a click
 * handler and a view model. Only the click handler and the view model have abstract setters here.
 * The subclass implements those setters and decides what each change rebinds.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmefen.app.promotion.ui.PreCardRechargeActivity;
import com.talmefen.app.promotion.viewmodel.PreCardRechargeViewModel;
import com.talmefen.app.widget.LoadingButton;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityPreCardRechargeBinding extends ViewDataBinding {
  /**
   * Public and written directly by the subclass's setBindingView. No abstract setter is declared
   * for it here.
   */
  @Bindable public View mBindingView;

  @Bindable public PreCardRechargeActivity.RechargeClickHandler mClickHandler;

  @Bindable public PreCardRechargeViewModel mViewModel;

  @NonNull public final RelativeLayout cbCloudQuickLayout;

  @NonNull public final CheckBox cbAli;

  @NonNull public final CheckBox cbCloudQuickPay;

  @NonNull public final CheckBox cbWechat;

  @NonNull public final RelativeLayout cbWechatLayout;

  @NonNull public final LoadingButton confirmLoadingButton;

  @NonNull public final RecyclerView moneyList;

  @NonNull public final ImageView noAccessIv;

  @NonNull public final TopBar topBar;

  @NonNull public final TextView tvAvailableBalance;

  @NonNull public final TextView tvIccid;

  @NonNull public final RelativeLayout tvPay;

  /**
   * The views are assigned by position. Three RelativeLayouts, three CheckBoxes and two TextViews
   * share types, so a swapped argument in the subclass's call would still compile and bind the
   * wrong view. _localFieldCount tells ViewDataBinding how many observed-field slots to keep.
   */
  public ActivityPreCardRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cbCloudQuickLayout, CheckBox cbAli, CheckBox cbCloudQuickPay,
      CheckBox cbWechat, RelativeLayout cbWechatLayout,
      LoadingButton confirmLoadingButton, RecyclerView moneyList, ImageView noAccessIv,
      TopBar topBar, TextView tvAvailableBalance, TextView tvIccid, RelativeLayout tvPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCloudQuickLayout = cbCloudQuickLayout;
    this.cbAli = cbAli;
    this.cbCloudQuickPay = cbCloudQuickPay;
    this.cbWechat = cbWechat;
    this.cbWechatLayout = cbWechatLayout;
    this.confirmLoadingButton = confirmLoadingButton;
    this.moneyList = moneyList;
    this.noAccessIv = noAccessIv;
    this.topBar = topBar;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvIccid = tvIccid;
    this.tvPay = tvPay;
  }

  /**
   * Implementations are expected to store the handler and mark it dirty. The subclass decides
   * whether a new value causes any view work.
   */
  public abstract void setClickHandler(@Nullable PreCardRechargeActivity.RechargeClickHandler clickHandler);

  public abstract void setViewModel(@Nullable PreCardRechargeViewModel viewModel);
}
