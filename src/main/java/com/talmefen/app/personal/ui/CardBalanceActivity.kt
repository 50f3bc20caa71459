/*
 * Shows the current card's balance, its card number and, for prepaid cards, the coupon amount,
 * with links to promotions, coupon details and prepaid recharge. initData requests the card info
 * from CardBalanceVm for AppData's iccid and sets the activity image. Results from cardMoneyView
 * move through the loading dialog and then into text fields or a toast. Both the view model and
 * the click handler are handed to the data binding so the layout can reach them.
 */
package com.talmefen.app.personal.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityCardBalanceBinding
import com.talmefen.app.personal.viewmodel.CardBalanceVm
import com.talmefen.app.promotion.ui.PreCardRechargeActivity
import com.talmefen.app.promotion.ui.PromotionListActivity
import com.talmefen.app.utils.ImageLoader
import com.talmefen.app.utils.ResourceUtils
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.widget.CustomToast
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import navigation.ActivityNavigator
import topbar.TopBarMenu
import topbar.TopBarProvider

class CardBalanceActivity : MviBaseActivity<CardBalanceVm, ActivityCardBalanceBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_card_balance
    }

    override fun getTopBar(): TopBarProvider = mDatabind.topBar
    override fun getRightMenu(): TopBarMenu = TopBarMenu(
        ResourceUtils.getString(R.string.app_main_balance_detail),
    ) {
        ActivityNavigator.start(this@CardBalanceActivity, ReChargeListActivity::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Set during initView, before initData starts the request, so the binding holds the view
        // model by the time data arrives.
        mDatabind.setViewModel(viewModel)
        mDatabind.setCallback(CardBalanceClickHandler())
    }

    override fun initData() {
        super.initData()
        viewModel.getInfo(AppData.instance.iccid)
        // The image depends only on AppData's URL, not on the request, so it is set at once
        // instead of waiting for the info.
        updateActivityImage()
    }

    private fun loadActivityImage() {
        mDatabind.ivBack.visibility = View.VISIBLE;
        ImageLoader.loadImage(this, AppData.instance.balanceActImgUrl, mDatabind.ivBack)
    }

    /**
     * An empty or null URL hides ivBack. Otherwise ivBack is made visible and the image is loaded
     * into it.
     */
    private fun updateActivityImage() {
        if (TextUtils.isEmpty(AppData.instance.balanceActImgUrl)) {
            mDatabind.ivBack.visibility = View.GONE;
        } else {
            loadActivityImage()
        }
    }

    inner class CardBalanceClickHandler {
        /**
         * Only this action checks for a bound card. Coupon details and prepaid recharge open
         * without the check.
         */
        fun openPromotionOrBind() {
            if (AppData.instance.needBindCard()) {
                CustomToast(
                    this@CardBalanceActivity,
                    ResourceUtils.getString(R.string.app_main_bind_card_tip)
                ).show()
            } else {
                ActivityNavigator.start(this@CardBalanceActivity, PromotionListActivity::class.java)
            }
        }

        fun openCouponDetail() {
            ActivityNavigator.start(this@CardBalanceActivity, CouponDetailActivity::class.java)
        }

        fun openPreCardRecharge() {
            ActivityNavigator.start(this@CardBalanceActivity, PreCardRechargeActivity::class.java)
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.cardMoneyView.observe(this) {
            when (it.pageState) {
                PageState.LOADING -> {
                    showLoading()
                }

                PageState.SUCCESS -> {
                    dismissLoading()
                    mDatabind.cardBalanceMoneyValue.text = it.bean.cardBalance
                    mDatabind.cardBalanceCardNum.text = it.bean.iccid
                    // precharge is nullable, and only true fills the coupon text. For false or
                    // null, the coupon view keeps whatever text it already had.
                    if (it.bean.precharge == true) {
                        mDatabind.cardBalanceCouponValue.text = it.bean.couponAmount
                    }
                }

                PageState.ERROR -> {
                    dismissLoading()
                    // The message comes from the error info carried on the page state itself.
                    ToastUtils.show(it.pageState.errorInfo.errorMsg)
                }

                // An empty result also closes the loading dialog and shows a fixed toast instead
                // of filling the fields.
                PageState.EMPTY -> {
                    dismissLoading()
                    ToastUtils.show("获取的信息为空")
                }

                else -> {}
            }
        }
    }
}
