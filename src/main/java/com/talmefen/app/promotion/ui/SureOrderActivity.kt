/*
 * Shows an order confirmation screen for a package, works out the payable amount from price,
 * coupons, rebate and a minimum, and then starts payment. initData calls fetchOrderData. The
 * orderState observer then fills the coupon counts, balances, pay ways and package dates before
 * applyCoupon prices the order. submitOrder and confirmPay reach viewModel.createOrder either
 * directly or through the balance dialogs. The payState observer then starts PayManager, whose
 * listeners and the unfinished-payment dialog all query the status of AppData.instance.orderNo.
 * Coupon picks come in on the EventBus "coupon" channel and rerun applyCoupon, and a
 * payStatusState code of 2 closes the screen.
 */
package com.talmefen.app.promotion.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventbus.EventBus
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivitySureOrderBinding
import com.talmefen.app.home.adapter.CommonPayWayAdapter
import com.talmefen.app.home.dialog.RepayDialog
import com.talmefen.app.home.dialog.TextDialog
import com.talmefen.app.home.dialog.TipsDialog
import com.talmefen.app.home.ui.BuyOrderPackageSuccessActivity
import com.talmefen.app.pay.CloudQuickPayResult
import com.talmefen.app.pay.PayManager
import com.talmefen.app.pay.bean.PayWay
import com.talmefen.app.personal.dialog.TitleDialog
import com.talmefen.app.personal.dialog.ToastDialog
import com.talmefen.app.promotion.bean.CouponUsableListBean
import com.talmefen.app.promotion.bean.OrderBalanceBean
import com.talmefen.app.promotion.bean.PackageInfoBean
import com.talmefen.app.promotion.bean.UsableCouponListV3VO
import com.talmefen.app.promotion.viewmodel.OrderUiState
import com.talmefen.app.promotion.viewmodel.PayStatusUiState
import com.talmefen.app.promotion.viewmodel.PayUiState
import com.talmefen.app.promotion.viewmodel.SureOrderViewModel
import com.talmefen.app.utils.ErrorHandler
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ResourceUtils
import com.talmefen.app.utils.StateViewUtils
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.webview.WebActivity
import com.talmefen.app.widget.CustomToast
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import navigation.ActivityNavigator
import toast.ToastHelper
import java.math.BigDecimal
import statuslayout.StatusLayout

/**
 * 确认订单
 */
class SureOrderActivity : MviBaseActivity<SureOrderViewModel, ActivitySureOrderBinding>() {

    /**
     * 是否同意协议
     */
    private var protocolAgreed: Boolean = false

    /**
     * Copied from OrderUiState on each successful load. When the pay way changes it decides
     * whether the coupon row is enabled, unless the chosen code is "3", which always enables it.
     */
    private var cardPayFlag = false

    /**
     * Code of the checked pay way, or null while no item is checked. submitOrder, confirmPay and
     * the balance dialog all refuse to go on while it is null.
     */
    private var payWayCode: String? = null

    /**
     * Read from the "isreal" intent extra. After status code 2 it chooses between posting "3" on
     * go_navigation_data and opening BuyOrderPackageSuccessActivity.
     */
    private var isReal = false

    /**
     * 可用优惠券数量
     */
    private var usableCouponCount = 0

    /**
     * 可用优惠券规则数量
     */
    private var couponRuleCount = 0

    /**
     * 支付方式适配器
     */
    private val payWayAdapter: CommonPayWayAdapter by lazy {
        // Starts empty. applyPayWays fills it from the order state, and the item click handler
        // unchecks the old item before checking the new one.
        CommonPayWayAdapter(ArrayList())
    }

    /**
     * 优惠券ID
     */
    private var couponId = ""

    /**
     * 未完成支付提醒弹窗
     */
    private val unfinishedPayDialog: TitleDialog by lazy {
        // Its listener is set in initView. The "sure" answer calls setWxPayPending(false) and
        // queries the status of AppData.instance.orderNo. showRepayMessage also dismisses it.
        TitleDialog(this, "请先完成支付", "我已支付", "未支付")
    }

    /**
     * 资费说明：是否自动续费
     */
    private val autoTipDialog: ToastDialog by lazy {
        ToastDialog(this, resources.getString(R.string.sure_order_auto_tip))
    }

    /**
     * 提示
     */
    private val preCardToastDialog: ToastDialog by lazy {
        ToastDialog(this, resources.getString(R.string.pre_card_toast))
    }

    /**
     * 资费说明弹窗
     */
    private val noticeDialog: ToastDialog by lazy {
        // Built from the same string resource as autoTipDialog. showNotice then sets its content
        // to noticeText each time it opens.
        ToastDialog(this, resources.getString(R.string.sure_order_auto_tip))
    }

    /**
     * 使用余额支付提示
     */
    private val useBalanceDialog: TitleDialog by lazy {
        // Shown by confirmPay for code "3" when card plus account balance covers payableAmount.
        // Its "sure" answer creates the order with the current coupon and rebate choice.
        TitleDialog(this, "你确定使用余额支付吗？", "确认支付", "取消")
    }

    /**
     * 余额不足弹窗
     */
    private val goChargeDialog: TitleDialog by lazy {
        // Shown by confirmPay when the two balances together fall short of payableAmount. Its
        // "sure" answer launches PreCardRechargeActivity through payResultLauncher.
        TitleDialog(this, "余额不足，请充值余额后订购", "去充值", "取消")
    }

    /**
     * 重新支付弹窗
     */
    private val repayDialog: RepayDialog by lazy {
        // Opened by showRepayMessage. Its answers cancel or repay the record held in payRecordId.
        RepayDialog(this)
    }

    private val textDialog: TextDialog by lazy {
        // Reached through payDialog. The confirm listener set in initView calls confirmPay, and
        // submitOrder fills the content before showing it.
        TextDialog(this)
    }

    /**
     * 订单确认弹窗
     */
    private val payDialog: TextDialog
        get() = textDialog

    /**
     * 支付记录ID
     */
    private var payRecordId = ""

    /**
     * 重新支付提示信息
     */
    private var repayMessage: String = ""

    /**
     * 套餐价格
     */
    private var packagePrice: String = ""

    /** 支付金额 */
    private var payableAmount = BigDecimal("0")

    /**
     * 是否使用返利
     */
    private var prepayEnabled = true

    /**
     * 是否同意协议
     */
    private val isProtocolAgreed: Boolean
        get() = protocolAgreed

    /**
     * 是否使用返利
     */
    private val isUseRebate: Boolean
        get() = prepayEnabled

    /**
     * 预充值说明弹窗
     */
    private val preChargeInfoDialog: TipsDialog by lazy {
        // Shown by showPrepayInfo only when AppData.instance.isRealName is true; tipsDialog is
        // shown otherwise.
        TipsDialog(
            this,
            getResources().getString(R.string.pre_charge_info_title),
            getResources().getString(R.string.pre_charge_info_content)
        )
    }

    /**
     * 提示去补充资料
     */
    private val tipsDialog: TipsDialog by lazy {
        TipsDialog(this)
    }

    /** 优惠券优惠金额 */
    private var couponAmount = BigDecimal("0")

    /**
     * 最低价格
     */
    private var minimumAmount: String = "0"

    /**
     * 提醒信息
     */
    private var noticeText = ""
    /**
     * Rebate taken off the price by applyCoupon while the rebate is used. Like the two balances
     * below, it is kept as text and parsed with FlowFormatter.stringToBigDecimal only when needed.
     */
    private var rebateAmount = "0"
    /**
     * Added to accountBalance in confirmPay. It is also replaced by the "money" extra that a
     * RESULT_OK from PreCardRechargeActivity returns.
     */
    private var cardBalance = "0"
    private var accountBalance = "0"

    override fun getLayoutId() = R.layout.activity_sure_order

    override fun getTopBar() = mDatabind.topBar

    // 处理返利使用状态变化
    private fun setPromotionVisible(isUse: Boolean) {
        // When isUse is true, the rebate is switched off, which reprices the order through
        // setUseRebate, and the toggle and protocol rows are hidden. Otherwise both rows are shown
        // again, but prepayEnabled is left as it was.
        if (isUse) {
            setUseRebate(false)
            mDatabind.prepayToggle.visibility = View.GONE
            mDatabind.protocolLayout.visibility = View.GONE
        } else {
            mDatabind.prepayToggle.visibility = View.VISIBLE
            mDatabind.protocolLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Also called by LayoutClickListener on empty or error retries. The result arrives in the
     * orderState observer, which reapplies every price input.
     */
    fun fetchOrderData() {
        viewModel.loadOrderInfo(
            AppData.instance.agentId, AppData.instance.userId, AppData.instance.iccid,
            AppData.instance.packageId
        )
    }

    private fun applyOrderBalance(data: OrderBalanceBean) {
        // Null fields become zero strings. These four strings are what applyCoupon and confirmPay
        // parse later.
        minimumAmount = data.minimumAmount ?: "0.0"
        rebateAmount = data.rebateAmount ?: "0.0"
        cardBalance = data.cardBalance ?: "0"
        accountBalance = data.accountBalance ?: "0"
    }

    /**
     * Recomputes the payable amount. couponIds may be one id or several joined by commas, as sent
     * from the coupon screen. Needs packagePrice, minimumAmount, rebateAmount and both coupon
     * counts to be set first.
     */
    private fun applyCoupon(isEnabled: Boolean, couponIds: String?, totalCouponAmount: BigDecimal) {
        // All three inputs are stored as text and parsed again on every call, so the result always
        // follows the latest price, minimum and rebate.
        val total = FlowFormatter.stringToBigDecimal(packagePrice)
        val minAmount = FlowFormatter.stringToBigDecimal(minimumAmount)
        val useBalance = FlowFormatter.stringToBigDecimal(rebateAmount)
        if (isEnabled) {
            mDatabind.couponLayout.visibility = View.VISIBLE
            // An empty id string means no coupon is chosen. The row then shows the usable count
            // when both counts are above zero, or a no-coupon label otherwise, and the stored id
            // and discount are reset.
            if (TextUtils.isEmpty(couponIds)) {
                if (usableCouponCount > 0 && couponRuleCount > 0) {
                    mDatabind.couponText.text =
                        usableCouponCount.toString() + " 张可用"
                    mDatabind.couponText.setTextColor(ResourceUtils.getColor(R.color.white))
                    mDatabind.couponText.setBackgroundResource(R.drawable.red_text_shape)
                } else {
                    mDatabind.couponText.text = "暂无可用"
                    mDatabind.couponText.setTextColor(ResourceUtils.getColor(R.color.grey_text_color_tip))
                    mDatabind.couponText.setBackgroundColor(
                        ResourceUtils.getColor(
                            R.color.app_main_bg_select_coupon
                        )
                    )
                }
                this.couponId = ""
                this.couponAmount = BigDecimal("0")
            } else {
                // With ids present, the row shows the combined discount, for example "-8元" for a
                // total of 8. The ids and total are stored for later reprices when the rebate or
                // pay way changes.
                mDatabind.couponText.text =
                    "-${totalCouponAmount}元"
                mDatabind.couponText.setTextColor(ResourceUtils.getColor(R.color.app_color))
                mDatabind.couponText.setBackgroundColor(
                    ResourceUtils.getColor(
                        R.color.app_main_bg_select_coupon
                    )
                )
                // Cannot be null here, because TextUtils.isEmpty returns true for null and that
                // case took the branch above.
                this.couponId = couponIds!!
                couponAmount = totalCouponAmount
            }
        } else {
            // A disabled coupon row also drops any chosen coupon, so the calculation below ignores
            // it.
            mDatabind.couponLayout.visibility = View.GONE
            this.couponId = ""
            this.couponAmount = BigDecimal("0")
        }

        // Example: price 50, coupon 10, minimum 20, rebate 25 gives 40, then 15, raised to 20. If
        // the coupon alone brings the price to the minimum or below, or the rebate is not used,
        // no rebate is taken and no floor is applied.
        var payment = total.subtract(couponAmount)

        if (isUseRebate && payment > minAmount) {
            payment = payment.subtract(useBalance).coerceAtLeast(minAmount)
        }
        payableAmount =
            payment
        // The text is a double formatted by FlowFormatter. payableAmount keeps the BigDecimal that
        // confirmPay compares with the balances.
        mDatabind.payAmountText.text = FlowFormatter.formatDouble(payableAmount.toDouble())
    }

    private fun applyPayWays(
        cardPayFlag: Boolean,
        payWayList: List<PayWay>,
        data: OrderBalanceBean
    ) {
        // Code "3" forces the coupon row on even when cardPayFlag is false, the same rule the
        // pay-way click handler applies.
        var effectiveCardPayFlag = cardPayFlag
        payWayAdapter.setList(payWayList)
        // Takes the checked code from the newly set list, so a list with nothing checked leaves
        // payWayCode null.
        payWayCode = payWayAdapter.findCheckedCode()
        if (payWayCode == "3") {
            effectiveCardPayFlag = true
        }
        // The coupon id and total come from the order balance data. Each load therefore resets the
        // coupon to that data's choice, not to one picked earlier on this screen.
        applyCoupon(
            effectiveCardPayFlag,
            data.couponId,
            FlowFormatter.stringToBigDecimal(data.couponTotalAmount)
        )
    }

    private fun applyPackageInfo(packageInfo: PackageInfoBean) {
        // Each time keeps only its first 10 characters, strings shorter than that are kept whole,
        // and null becomes "unknown". The joined period is stored in
        // AppData.instance.validityPeriod as well as shown.
        var startTime: String? = packageInfo.startTime
        if (startTime == null) startTime = "unknown" else if (startTime.length >= 10) startTime =
            startTime.substring(0, 10)
        var endTime: String? = packageInfo.endTime
        if (endTime == null) endTime = "unknown" else if (endTime.length >= 10) endTime =
            endTime.substring(0, 10)
        AppData.instance.validityPeriod = startTime + "至" + endTime
        mDatabind.validTimeText.text = AppData.instance.validityPeriod
    }

    private fun applyCouponList(payload: CouponUsableListBean?) {
        if (payload != null) {
            // A null list leaves the previous count unchanged rather than resetting it to zero.
            payload.usableCouponListV3VOList?.size?.let {
                usableCouponCount = it
            }
            payload.couponRuleV3VOList?.size?.let {
                couponRuleCount = it
            }
        }
    }

    override fun observeData() {
        // Registers five observers with this activity as lifecycle owner: the coupon channel,
        // order, pay, pay status and cancel.
        super.observeData()
        // 接收优惠券列表
        EventBus.get()
            .with<List<*>>("coupon")
            .observe(this) { t ->
                val list = t as MutableList<UsableCouponListV3VO>
                // Selected coupons are folded into a comma-joined id string and a summed discount.
                // For example, ids A and B worth 5 and 3 give "A,B" and 8.
                if (list.size > 0) {
                    var couponIds = ""
                    var couponTotal = BigDecimal("0")
                    for (coupon in list) {
                        if (couponIds.isEmpty()) {
                            couponIds = coupon.couponId!!
                        } else {
                            couponIds = couponIds + "," + coupon.couponId!!
                        }
                        couponTotal +=
                            FlowFormatter.stringToBigDecimal(coupon.couponAmount)
                    }
                    applyCoupon(true, couponIds, couponTotal)
                } else {
                    // An empty selection goes through the no-coupon branch of applyCoupon, which
                    // resets the stored id and discount.
                    applyCoupon(true, "", BigDecimal("0"))
                }
            }

        // 订单信息
        viewModel.orderState.observe(
            this,
            FunctionObserver { uiState: OrderUiState ->
                when (uiState.state) {
                    PageState.LOADING -> {
                        stateLayoutManager.showLoading()
                    }

                    PageState.SUCCESS -> {
                        // Order matters here. Coupon counts and balances must be set before
                        // applyPayWays reaches applyCoupon, and setPromotionVisible may then
                        // switch the rebate off and reprice once more.
                        stateLayoutManager.showContent()
                        this.cardPayFlag = uiState.cardPayFlag
                        applyCouponList(uiState.usableCouponList)
                        applyOrderBalance(uiState.orderBalance)
                        applyPayWays(uiState.cardPayFlag, uiState.payWays, uiState.orderBalance)
                        applyPackageInfo(uiState.packageInfo)
                        // 设置是否显示返利说明
                        setPromotionVisible(uiState.packageInfo.autoRenewal == false)
                    }

                    PageState.EMPTY -> {
                        stateLayoutManager.showEmpty()
                    }

                    PageState.ERROR -> {
                        // ErrorHandler gets the layout and state first, and the error view is then
                        // shown in either case.
                        ErrorHandler.handle(
                            stateLayoutManager,
                            uiState.state
                        )
                        stateLayoutManager.showError()
                    }

                    else -> {}
                }
            })

        // 支付订单
        viewModel.payState.observe(
            this,
            FunctionObserver { uiState: PayUiState ->
                when (uiState.state) {
                    PageState.LOADING -> {
                        mDatabind.submitButton.startLoading()
                    }

                    PageState.SUCCESS -> {
                        mDatabind.submitButton.stopLoading(true)
                        // Saved before starting payment because every PayManager callback queries
                        // status by AppData.instance.orderNo.
                        AppData.instance.orderNo = uiState.result.orderNo
                        // PayManager takes this activity and the pay result. Its listeners,
                        // defined in payManager below, report back by querying the order status.
                        payManager.startPay(
                            this,
                            uiState.result
                        )
                    }

                    PageState.EMPTY -> {
                        mDatabind.submitButton.stopLoading(true)
                        // With a stored order number and a pay way other than "3", an empty pay
                        // result is checked by a status query. Otherwise the order counts as paid
                        // and the success screen opens.
                        if (!TextUtils.isEmpty(AppData.instance.orderNo) && payWayCode != "3") {
                            viewModel.queryPayStatus(AppData.instance.orderNo)
                        } else {
                            // 直接支付成功
                            ActivityNavigator.start(
                                this@SureOrderActivity,
                                BuyOrderPackageSuccessActivity::class.java
                            )
                            finish()
                        }
                    }

                    PageState.ERROR -> {
                        mDatabind.submitButton.stopLoading(true)
                        // A non-empty message goes to showRepayMessage, which expects two parts
                        // split by "|". Without a message, the error text from the page state is
                        // toasted.
                        if (TextUtils.isEmpty(uiState.message)) {
                            CustomToast(
                                this@SureOrderActivity,
                                uiState.state.errorInfo.errorMsg
                            ).show()
                        } else {
                            showRepayMessage(uiState.message!!)
                        }
                    }

                    else -> {}
                }
            })

        // 支付状态
        viewModel.payStatusState.observe(
            this,
            FunctionObserver { uiState: PayStatusUiState ->
                when (uiState.state) {
                    PageState.SUCCESS -> {
                        val result = uiState.result
                        dismissLoading()
                        val customToast =
                            CustomToast(
                                this@SureOrderActivity,
                                result.statusDesc
                            )
                        customToast.show()
                        // 2 支付成功
                        if (result.statusCode == 2) {
                            if (isReal) {
                                // With isReal set, "3" is posted on the go_navigation_data channel
                                // before finishing, instead of opening the success screen.
                                EventBus.get()
                                    .with<String>("go_navigation_data")
                                    .value = "3"
                                finish()
                            } else {
                                // 跳转购买成功页面
                                ActivityNavigator.start(
                                    this@SureOrderActivity,
                                    BuyOrderPackageSuccessActivity::class.java
                                )
                                finish()
                            }
                        }
                    }

                    PageState.LOADING -> showLoading()
                    PageState.EMPTY -> {
                        dismissLoading()
                        // Status errors and empty results are shown against topBar through
                        // StateViewUtils, not in the state layout used for the order.
                        StateViewUtils.showEmpty(
                            mDatabind.topBar,
                            "获取的数据为空"
                        )
                    }

                    PageState.ERROR -> {
                        dismissLoading()
                        StateViewUtils.showError(mDatabind.topBar, uiState.state)
                    }

                    else -> {}
                }
            }
        )

        // 取消订单
        viewModel.cancelOrderState.observe(
            this,
            FunctionObserver { state: PageState? ->
                when (state) {
                    // A successful cancel only shows a toast; the screen stays open.
                    PageState.SUCCESS -> {
                        dismissLoading()
                        val customToast =
                            CustomToast(
                                this@SureOrderActivity,
                                "取消订单成功"
                            )
                        customToast.show()
                    }

                    PageState.LOADING -> showLoading()
                    PageState.ERROR -> {
                        dismissLoading()
                        StateViewUtils.showError(mDatabind.topBar, state)
                    }

                    else -> {}
                }
            })
    }

    override fun initData() {
        super.initData()
        fetchOrderData()
    }

    private fun initPayWayList() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mDatabind.payWayRecyclerView.layoutManager = layoutManager
        mDatabind.payWayRecyclerView.adapter = payWayAdapter
        payWayAdapter.setOnItemClickListener { adapter, _, pos ->
            val checkedPosition = payWayAdapter.findCheckedIndex()
            // Tapping the already checked item does nothing, so no reprice happens.
            if (pos == checkedPosition) return@setOnItemClickListener
            // A negative index means nothing was checked before, so there is nothing to clear.
            if (checkedPosition >= 0){//表示之前选中过，就取消之前的选中
                val previousChecked = payWayAdapter.data[checkedPosition]
                previousChecked.checked = false
                adapter.notifyItemChanged(checkedPosition)
            }
            payWayAdapter.data[pos].checked = true
            adapter.notifyItemChanged(pos)
            payWayCode = payWayAdapter.data[pos].code
            // 切换支付方式后按当前优惠券重新计算价格
            applyCoupon(
                if (payWayCode == "3") true else cardPayFlag,
                couponId,
                couponAmount
            )
        }
    }

    /**
     * Alipay, WeChat and balance callbacks, and a cloud quick pay SUCCESS, all query the status of
     * AppData.instance.orderNo, which the payState observer stores before startPay. A cloud quick
     * pay FAIL or CANCEL only toasts, and other results are ignored.
     */
    private val payManager by lazy {
        PayManager(
            activity = this,
            aliPayListener = { viewModel.queryPayStatus(AppData.instance.orderNo) },
            wxPayListener = { viewModel.queryPayStatus(AppData.instance.orderNo) },
            cloudQuickPayListener = { result ->
                when (result) {
                    CloudQuickPayResult.SUCCESS -> viewModel.queryPayStatus(AppData.instance.orderNo)
                    CloudQuickPayResult.FAIL -> ToastUtils.show("支付失败")
                    CloudQuickPayResult.CANCEL -> ToastUtils.show("您取消了支付")
                    else -> Unit
                }
            },
            balancePayListener = { viewModel.queryPayStatus(AppData.instance.orderNo) }
        )
    }

    override fun onResume() {
        super.onResume()
        payManager.dispatchPendingCallbacks()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed on whatever its request or result code, and data may be
        // null.
        payManager.handleCloudQuickResult(data)
    }

    /**
     * Handed to the binding in initView so the layout can call its methods.
     */
    inner class ClickHandler {

        /** 查看补充协议 */
        fun openSupplementArgument() {
            // Opens WebActivity with a fixed page address under the "url" key.
            val bundle = Bundle()
            bundle.putString(
                "url",
                "https://h5.app.example/pages/user/supplementArgument"
            )
            ActivityNavigator.start(this@SureOrderActivity, bundle, WebActivity::class.java)
        }

        /**
         * 查看说明
         */
        fun showPrepayInfo() {
            if (AppData.instance.isRealName) {
                preChargeInfoDialog.show()
            } else {
                tipsDialog.show()
            }
        }

        /** 切换返利使用状态 */
        fun togglePrepay() {
            // Flips the flag, which recalculates the payable amount, and the protocol row.
            if (isUseRebate) {
                setUseRebate(false)
                mDatabind.prepaySelectImage.setImageResource(R.mipmap.promotiom_unselect)
                mDatabind.protocolLayout.visibility = View.GONE
            } else {
                setUseRebate(true)
                mDatabind.prepaySelectImage.setImageResource(R.mipmap.promotion_selected)
                mDatabind.protocolLayout.visibility = View.VISIBLE
            }
        }


        /** 提交订单 */
        fun submitOrder() {
            // Checks run in order. A pay way must be chosen, and the protocol must be agreed while
            // the rebate is used. Then a confirmation text, when the package asks for one, is
            // shown before confirmPay.
            if (payWayCode == null){
                ToastHelper.show(this@SureOrderActivity, "请选择支付方式")
                return
            }
            if (isUseRebate && !isProtocolAgreed) {
                ToastHelper.show(
                    this@SureOrderActivity,
                    "请同意预充值卡服务协议"
                )
                return
            }
            // payDialog's confirm listener calls confirmPay, so confirming the text continues the
            // same path as the else branch.
            if (viewModel.orderState.value?.packageInfo?.orderConfirmation == true) {
                payDialog
                    .setContent(viewModel.orderState.value?.packageInfo?.orderConfirmationText)
                    .show()
            } else {
                confirmPay()
            }

        }

        /** 选择优惠券 */
        fun openCouponSelect() {
            // The coupon screen opens only when both counts are above zero, and it receives the
            // current comma-joined couponId.
            if (usableCouponCount > 0 && couponRuleCount > 0) {
                val bundle = Bundle()
                bundle.putString("couponId", couponId)
                ActivityNavigator.start(
                    this@SureOrderActivity,
                    bundle,
                    CouponSelectActivity::class.java
                )
            }
        }

        fun showAutoTip() {
            autoTipDialog.show()
        }

        fun showNotice() {
            noticeDialog.show()
            noticeDialog.setContentText(noticeText)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.setClickHandler(ClickHandler())
        // packagePrice drops the "元" unit from AppData.instance.price so applyCoupon can parse it,
        // while totalPriceText below keeps the unit.
        isReal = intent.getBooleanExtra("isreal", false)
        noticeText = intent.getStringExtra("noticeText") ?: ""
        packagePrice = AppData.instance.price.replace("元", "")
        // Without notice text the whole notice row is hidden; otherwise only its text view gets
        // the text.
        if (TextUtils.isEmpty(noticeText)) {
            mDatabind.noticeText.visibility = View.GONE
        } else {
            mDatabind.noticeTextView.setText(noticeText)
        }
        mDatabind.packageNameText.text = AppData.instance.packageName
        // The checkbox is the only place protocolAgreed changes. submitOrder reads it while the
        // rebate is used.
        mDatabind.protocolCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            protocolAgreed = isChecked
        }

        unfinishedPayDialog.setSelectItemListener { text ->
            if (text == "sure") {//我已支付
                payManager.setWxPayPending(false)
                unfinishedPayDialog.dismiss()
                viewModel.queryPayStatus(AppData.instance.orderNo)
            } else {//未支付
                unfinishedPayDialog.dismiss()
            }
        }
        // 使用确定支付弹窗确认
        useBalanceDialog.setSelectItemListener { text ->
            if (text == "sure") {//确定支付
                // payWayCode is copied to a local so the null check still holds for the
                // createOrder call, which a mutable property would not allow.
                val code = payWayCode
                if (code == null) {
                    ToastUtils.show("请选择支付方式")
                    return@setSelectItemListener
                }
                // Same arguments as the non-balance branch of confirmPay.
                viewModel.createOrder(
                    isUseRebate, AppData.instance.userId, AppData.instance.iccid,
                    AppData.instance.packageId, code, couponId,
                    AppData.instance.agentPackageId
                )
                useBalanceDialog.dismiss()
            } else {//取消
                useBalanceDialog.dismiss()
            }
        }
        goChargeDialog.setSelectItemListener { text ->
            if (text == "sure") {
                val intent = Intent(this, PreCardRechargeActivity::class.java)
                // The recharge screen's result is handled by payResultLauncher, which may replace
                // cardBalance.
                payResultLauncher.launch(intent)
                goChargeDialog.dismiss()
            } else {//取消
                goChargeDialog.dismiss()
            }
        }

        // 设置补录弹窗监听
        repayDialog.setCallback(payCallback = { text ->
            if (text == "cancle") {
                // The "cancle" answer cancels the stored pay record and "pay" repays it. Any other
                // answer leaves the dialog open.
                viewModel.cancelOrder(payRecordId)
                repayDialog.dismiss()
            } else if (text == "pay") {//重新发起支付
                viewModel.repay(payRecordId)
                repayDialog.dismiss()
            }
        })

        // 设置弹窗监听
        payDialog
            .setConfirmText("确定")
            .setOnConfirmListener {
                confirmPay()
            }

        // The total keeps the unit from AppData, while priceText shows the stripped packagePrice.
        mDatabind.totalPriceText.text = AppData.instance.price
        mDatabind.priceText.text = packagePrice
        mDatabind.packageNameText.text = AppData.instance.packageName
        initPayWayList()
    }

    /**
     * 确认支付
     */
    private fun confirmPay() {
        // For code "3", card and account balances are summed and compared with payableAmount. For
        // example, 10 plus 5 against 20 shows goChargeDialog, while against 15 it shows
        // useBalanceDialog, because an equal balance is enough.
        if (payWayCode != null) {
            if (payWayCode == "3") {//卡余额支付
                val cardBal = FlowFormatter.stringToBigDecimal(cardBalance)
                val accountBal = FlowFormatter.stringToBigDecimal(accountBalance)
                val totalBal = cardBal.add(accountBal)
                if (totalBal.compareTo(payableAmount) < 0) {
                    goChargeDialog.show()
                } else {
                    useBalanceDialog.show()
                }
            } else {//支付
                // Other pay ways create the order at once, and the payState observer then starts
                // payment.
                viewModel.createOrder(
                    isUseRebate,
                    AppData.instance.userId,
                    AppData.instance.iccid,
                    AppData.instance.packageId,
                    payWayCode!!,
                    couponId,
                    AppData.instance.agentPackageId
                )
            }
        } else {
            ToastHelper.show(this, "请选择支付方式")
        }
    }

    /**
     * 注册Activity结果回调
     */
    private val payResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Registered as a field initializer, so it exists before the activity starts, as
                // registerForActivityResult requires. Only RESULT_OK with a non-empty "money"
                // extra replaces cardBalance, and the next confirmPay compares with the new value.
                val data: Intent? = result.data
                if (data == null) return@registerForActivityResult
                val money = data.getStringExtra("money")
                if (money != null && !TextUtils.isEmpty(money)) {
                    this.cardBalance = money
                }
            }
        }

    /**
     * 加载UI时使用
     */
    private val stateLayoutManager by lazy {
        // Built on first use. Its click listener reloads the order on empty and error child
        // clicks.
        StatusLayout.StatusLayoutBuilder(mDatabind.contentLayout)
            .setClickEnabled(true)
            .setOnStatusClickListener(LayoutClickListener(this))
            .build()
    }

    /**
     * 设置返利使用状态
     */
    fun setUseRebate(value: Boolean) {
        // The coupon row's current visibility is passed as isEnabled, so the coupon state stays as
        // it was while only the rebate changes.
        prepayEnabled = value
        // The payable amount takes the rebate off only while it is used.
        applyCoupon(mDatabind.couponLayout.visibility == View.VISIBLE, couponId, couponAmount)
    }

    /**
     * 显示补录弹窗
     */
    fun showRepayMessage(message: String) {
        // Expects "recordId|amount": the part before the first "|" goes to payRecordId, and the
        // next part is shown as the amount. A message with no "|" throws on the second index after
        // payRecordId is set, and the exception is caught and logged, so the dialog does not open.
        try {
            payManager.setWxPayPending(false)
            unfinishedPayDialog.dismiss()
            payRecordId = message.split("|")[0]
            repayMessage = message.split("|")[1]
            repayDialog.show()
            repayDialog.setAmount(repayMessage)
        } catch (e: Exception) {
            Log.e("TAG", "in setRepayMessage error is " + e.message)
            e.printStackTrace()
        }
    }
}
