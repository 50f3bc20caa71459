/*
 * initView reads the package ids from the intent and the package texts from AppData. initData
 * calls load, and separate observers render the package info, balance and coupons. The pay button
 * calls buyPackage with the chosen pay code and coupon, but only after the agreement is ticked.
 * When payState succeeds, the order number is saved to AppData and PayManager starts payment.
 * PayManager's callbacks query that order's status, except the cloud quick pay failure or cancel,
 * which only show a toast. A status code of 2 opens the success screen and closes this one.
 */
package com.talmefen.app.home.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityPreCardPayBinding
import com.talmefen.app.home.adapter.CouponSelectAdapter
import com.talmefen.app.home.dialog.TipsDialog
import com.talmefen.app.home.viewmodel.PreCardPayViewModel
import com.talmefen.app.pay.CloudQuickPayResult
import com.talmefen.app.pay.PayManager
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.widget.CustomToast
import navigation.ActivityNavigator
import topbar.TopBarProvider

/**
 * Pays a package of a pre-charge card: from the card's balance (the account balance makes up the
 * rest) or by WeChat or Alipay, with one of the card's coupons, once the service agreement is ticked.
 */
class PreCardPayActivity : MviBaseActivity<PreCardPayViewModel, ActivityPreCardPayBinding>() {
    /**
     * A missing intent extra becomes an empty string rather than null.
     */
    private var agentPackageId = ""
    private var packageId = ""
    // "1" WeChat, "2" Alipay, "3" the card's balance
    private var payCode = "3"
    /**
     * Toggled by onAgree; onAmount refuses to order until it is true.
     */
    private var agreed = false
    /**
     * Empty means no coupon; it is set by tapping a coupon row.
     */
    private var couponId = ""
    private val couponAdapter by lazy { CouponSelectAdapter(arrayListOf()) }

    /**
     * query reads AppData.instance.orderNo each time it runs, so it checks the order saved by the
     * latest payState success. Three of the callbacks only query. The cloud quick pay callback
     * queries on success and shows a toast on failure or cancel.
     */
    private val payManager by lazy {
        val query = { viewModel.queryOrderStatus(AppData.instance.orderNo) }
        PayManager(this, query, query, { result ->
            when (result) {
                CloudQuickPayResult.SUCCESS -> query()
                CloudQuickPayResult.FAIL -> ToastUtils.show("支付失败")
                CloudQuickPayResult.CANCEL -> ToastUtils.show("您取消了支付")
                else -> Unit
            }
        }, query)
    }

    override fun getLayoutId(): Int = R.layout.activity_pre_card_pay

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The layout's click bindings call these PayClickHandler methods.
        mDatabind.setClickHandler(PayClickHandler())
        agentPackageId = intent.getStringExtra("agentPackageId").orEmpty()
        packageId = intent.getStringExtra("packageId").orEmpty()
        mDatabind.packageName.text = AppData.instance.packageName
        mDatabind.packageType.text = AppData.instance.packageType
        // This is the price shown before load returns; a successful load replaces it with the
        // loaded price and a 元 suffix.
        mDatabind.packageMoney.text = AppData.instance.price
        mDatabind.voucherList.layoutManager = LinearLayoutManager(this)
        mDatabind.voucherList.adapter = couponAdapter
        couponAdapter.setClickAction { couponId = it.couponId }
        // Shows the default balance choice before any tap.
        showPayWay()
    }

    override fun initData() {
        super.initData()
        viewModel.load(agentPackageId, packageId, AppData.instance.iccid, AppData.instance.buyType)
    }

    override fun observeData() {
        super.observeData()
        viewModel.infoState.observe(this) {
            when (it.pageState) {
                PageState.SUCCESS -> {
                    dismissLoading()
                    val info = it.orderPayInfo
                    // take(10) keeps the first ten characters, the yyyy-MM-dd part; null times
                    // become empty, which leaves only "至". The period is also stored in AppData.
                    AppData.instance.validityPeriod = "${info.startTime.orEmpty().take(10)}至${info.endTime.orEmpty().take(10)}"
                    mDatabind.packageTime.text = AppData.instance.validityPeriod
                    mDatabind.packageMoney.text = "${info.packagePrice}元"
                    mDatabind.packageTypeTip.text = info.orderConfirmationText
                }
                PageState.LOADING -> showLoading()
                PageState.ERROR -> {
                    dismissLoading()
                    CustomToast(this, it.pageState.errorInfo.errorMsg).show()
                }
                else -> dismissLoading()
            }
        }
        viewModel.balanceState.observe(this) { mDatabind.tvBalance.text = "${it.balance}元" }
        viewModel.couponState.observe(this) {
            couponAdapter.setList(it)
            // An empty list shows 暂无可用; otherwise the count is shown, for example "3 张可用".
            mDatabind.couponNum.text = if (it.isEmpty()) "暂无可用" else "${it.size} 张可用"
        }
        viewModel.payState.observe(this) {
            when (it.pageState) {
                // The ordering step uses only the pay button's own spinner, not the page's loading
                // dialog.
                PageState.LOADING -> mDatabind.amountLayout.startLoading()
                PageState.SUCCESS -> {
                    mDatabind.amountLayout.stopLoading(true)
                    // The number is saved before startPay so the query callbacks check this order.
                    AppData.instance.orderNo = it.orderPackageInfo.orderNo
                    payManager.startPay(this, it.orderPackageInfo)
                }
                PageState.ERROR -> {
                    mDatabind.amountLayout.stopLoading(true)
                    CustomToast(this, it.pageState.errorInfo.errorMsg).show()
                }
                else -> mDatabind.amountLayout.stopLoading(true)
            }
        }
        viewModel.statusState.observe(this) {
            when (it.pageState) {
                PageState.LOADING -> showLoading()
                PageState.SUCCESS -> {
                    dismissLoading()
                    CustomToast(this, it.data.statusDesc).show()
                    // Any other status code only shows its description and keeps this screen open.
                    if (it.data.statusCode == 2) {
                        ActivityNavigator.start(this, BuyOrderPackageSuccessActivity::class.java)
                        finish()
                    }
                }
                PageState.ERROR -> {
                    dismissLoading()
                    CustomToast(this, it.pageState.errorInfo.errorMsg).show()
                }
                else -> dismissLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, and PayManager is asked to send any callbacks it still holds.
        payManager.dispatchPendingCallbacks()
    }

    @Deprecated("UnionPay answers through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result this activity receives goes to PayManager, whatever its requestCode.
        payManager.handleCloudQuickResult(data)
    }

    /**
     * Three widgets show the choice: a checked state, a selected state and a swapped image.
     */
    private fun showPayWay() {
        mDatabind.wechatLayout.isChecked = payCode == "1"
        mDatabind.aliLayout.isSelected = payCode == "2"
        mDatabind.balanceLayout.setImageResource(if (payCode == "3") R.mipmap.bg_select_rb else R.mipmap.bg_unselect_rb)
    }

    private fun toggleCoupons() {
        // Several click handlers share this toggle, so any of those taps shows or hides the coupon
        // list.
        mDatabind.voucherList.visibility = if (mDatabind.voucherList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    inner class PayClickHandler {
        fun onBack() = finish()

        fun onService() = TipsDialog(
            this@PreCardPayActivity, getString(R.string.pre_charge_info_title), getString(R.string.pre_charge_info_content)
        ).show()

        /** The WeChat and Alipay rows: switches between the two. */
        fun selectPayMethod() {
            // Starting from the balance ("3"), this gives WeChat, so the first tap on either row
            // selects WeChat whichever row was tapped; after that each tap swaps "1" and "2".
            payCode = if (payCode == "1") "2" else "1"
            showPayWay()
        }

        fun onBalance() {
            payCode = "3"
            showPayWay()
        }

        fun onMoney() = toggleCoupons()

        fun onTimeOrCoupon() = toggleCoupons()

        fun onAgree() {
            agreed = !agreed
            // The checkbox is set from agreed rather than keeping its own state.
            mDatabind.cbAgreeAgreement.isChecked = agreed
        }

        fun onTypeOrMoreCoupon() = toggleCoupons()

        fun onCoupon() = toggleCoupons()

        fun onVoucher() = toggleCoupons()

        /** The pay button. */
        fun onAmount() {
            if (!agreed) {
                ToastUtils.show("请同意预充值卡服务协议")
                return
            }
            // The result arrives through payState; an empty couponId orders without a coupon.
            viewModel.buyPackage(AppData.instance.iccid, packageId, AppData.instance.buyType, payCode, couponId)
        }
    }
}
