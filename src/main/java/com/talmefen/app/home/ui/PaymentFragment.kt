package com.talmefen.app.home.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseFragment
import com.talmefen.app.databinding.FragmentPaymentBinding
import com.talmefen.app.home.adapter.CommonPayWayAdapter
import com.talmefen.app.home.dialog.RepayDialog
import com.talmefen.app.home.dialog.TextDialog
import com.talmefen.app.home.dialog.TipsDialog
import com.talmefen.app.home.viewmodel.PaymentFragmentViewModel
import com.talmefen.app.pay.CloudQuickPayResult
import com.talmefen.app.pay.PayManager
import com.talmefen.app.personal.dialog.TitleDialog
import com.talmefen.app.promotion.ui.PreCardRechargeActivity
import com.talmefen.app.utils.ErrorHandler
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ResourceUtils
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.widget.CustomToast
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import eventbus.EventBus
import navigation.ActivityNavigator
import statuslayout.StatusClickListener
import statuslayout.StatusLayout

/**
 * 套餐购买支付页面：选择支付方式并拉起支付。
 */
class PaymentFragment : MviBaseFragment<PaymentFragmentViewModel, FragmentPaymentBinding>() {

    /** 当前选中的支付方式编码 */
    var selectedPayCode: String? = null

    /** 支付方式列表适配器 */
    private val payWayAdapter by lazy { CommonPayWayAdapter(arrayListOf()) }

    /** 订单类型标识（fragment/activity） */
    var orderType = ""

    /** 提示弹窗 */
    private val tipsDialog by lazy { TipsDialog(mActivity) }

    /** 重新支付弹窗 */
    private val repayDialog by lazy { RepayDialog(mActivity) }

    /** 未支付确认弹窗 */
    private val unpaidDialog by lazy { TitleDialog(mActivity, "请先完成支付", "我已支付", "未支付") }

    /** 使用余额支付确认弹窗 */
    private val useBalanceDialog by lazy { TitleDialog(mActivity, "你确定使用余额支付吗？", "确认支付", "取消") }

    /** 文本弹窗 */
    private val textDialog by lazy { TextDialog(mActivity) }

    /** 待重新支付的订单号 */
    var orderNo = ""

    /** 待重新支付的金额 */
    var payAmount = ""

    /** 账户余额文本（原始字符串） */
    var amount = "0"

    /** 套餐价格文本（原始字符串） */
    var packagePrice = "0"

    /** 余额不足引导充值弹窗 */
    private val goToChargeDialog by lazy { TitleDialog(mActivity, "余额不足，请充值余额后订购", "去充值", "取消") }

    /** 支付管理器 */
    private val payManager by lazy {
        // Three of the four callbacks go straight to queryOrderStatus. The third maps a
        // CloudQuickPayResult: it queries only on SUCCESS and shows a toast on FAIL or CANCEL.
        // Each lambda reads AppData.instance.orderNo when it runs, not when the manager is built,
        // so it sees the number stored by the buyPackage SUCCESS branch.
        PayManager(
            mActivity,
            { viewModel.queryOrderStatus(AppData.instance.orderNo) },
            { viewModel.queryOrderStatus(AppData.instance.orderNo) },
            { result ->
                when (result) {
                    CloudQuickPayResult.SUCCESS -> viewModel.queryOrderStatus(AppData.instance.orderNo)
                    CloudQuickPayResult.FAIL -> ToastUtils.show("支付失败")
                    CloudQuickPayResult.CANCEL -> ToastUtils.show("您取消了支付")
                    else -> Unit
                }
            },
            { viewModel.queryOrderStatus(AppData.instance.orderNo) }
        )
    }

    companion object {
        /**
         * 创建 PaymentFragment 实例并注入参数
         *
         * @param type 订单类型（fragment/activity）
         * @return 支付页 Fragment
         */
        fun newInstance(type: String): PaymentFragment {
            // initView reads the type string back as orderType. It decides whether a paid order
            // finishes this activity or posts to the go_navigation_data bus.
            return PaymentFragment().apply { arguments = Bundle().apply { putString("type", type) } }
        }
    }


    /**
     * 页面状态布局：空数据或出错时点击重新加载支付信息。
     */
    private val statusLayout by viewLazy {
        // Both the empty tap and the error tap re-run loadPaymentInfo, so a retry uses the same
        // AppData fields as the first load.
        StatusLayout.StatusLayoutBuilder(mDatabind.contentLayout).setOnStatusClickListener(object : StatusClickListener {
            override fun onEmptyClick(view: View?) {
                loadPaymentInfo()
            }

            override fun onErrorClick(view: View?) {
                loadPaymentInfo()
            }
        }).build()
    }

    /**
     * 支付方式点击：更新选中状态并刷新列表显示。
     */
    private fun onPayWayClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 1) 取消之前选中的项
        val preIndex = payWayAdapter.findCheckedIndex()
        // Clicking the row that is already checked does nothing, and a negative preIndex skips the
        // uncheck step. Example: preIndex 1 and a click on row 3 unchecks and redraws row 1, then
        // checks and redraws row 3, whose code becomes selectedPayCode.
        if (position != preIndex) {
            if (preIndex >= 0) {
                payWayAdapter.data[preIndex].checked = false
                adapter.notifyItemChanged(preIndex)
            }
            // 2) 选中当前项
            payWayAdapter.data[position].checked = true
            adapter.notifyItemChanged(position)
            // Within this class, selectedPayCode is set only here and in the payInfoState SUCCESS
            // branch.
            selectedPayCode = payWayAdapter.data[position].code
        }
    }

    /**
     * 余额充值结果回调：若充值页返回更新后的金额，则写入 amount。
     */
    private fun onRechargeResult(result: ActivityResult) {
        // Only RESULT_OK with a non-empty "money" extra changes amount. Any other result code, a
        // missing intent or an empty string keeps the old balance, which submitPayment then
        // compares against. packagePrice is left as loaded.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val data = result.data ?: return
                val money = data.getStringExtra("money")
                if (money.isNullOrEmpty()) return
                amount = money
            }
        }
    }

    /**
     * 充值页启动器：承接余额充值页面的返回结果。
     */
    private val payLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onRechargeResult(result)
    }


    /**
     * 处理用户点击事件的内部类。
     */
    inner class ButtonHandler {
        /**
         * Only shows tipsDialog; it does not change order or pay state.
         */
        fun onRepayClick() {
            tipsDialog.show()
        }

        //点击支付
        fun onPayClick() {
            // Copying to a local lets the null check smart-cast. submitPayment repeats this check
            // because it is also reached from textDialog's confirm button.
            val payCode = selectedPayCode

            if (payCode == null) {
                ToastUtils.show("请选择支付方式")
                return
            }
            // When the latest pay info has orderConfirmation set to true, payment waits behind
            // textDialog, whose confirm listener calls submitPayment. A null state or a false or
            // null flag goes straight to submitPayment.
            var isShowDetailTips = viewModel.payInfoState().value?.orderPayInfo?.orderConfirmation
            var detailTips = viewModel.payInfoState().value?.orderPayInfo?.orderConfirmationText
            if (isShowDetailTips == true){
                textDialog.setContent(detailTips).show()
            }else{
                submitPayment()
            }
        }
    }

    /**
     * 给各对话框绑定按钮点击逻辑。
     */
    private fun initClickListeners() {
        //点击我已支付
        unpaidDialog.setSelectItemListener {
            when (it) {
                "sure" -> {
                    when (orderType) {
                        "fragment" -> {
                            payManager.setWxPayPending(false)
                            unpaidDialog.dismiss()
                            EventBus.get().with<String>("go_navigation_data").setValue("3")
                        }
                        "activity" -> {
                            payManager.setWxPayPending(false)
                            unpaidDialog.dismiss()
                            viewModel.queryOrderStatus(AppData.instance.orderNo)
                        }
                        else -> Unit
                    }
                }
                else -> {
                    viewModel.queryOrderStatus(AppData.instance.orderNo)
                    payManager.setWxPayPending(false)
                    unpaidDialog.dismiss()
                }
            }
        }

        //点击使用余额支付
        useBalanceDialog.setSelectItemListener {
            // Re-checks the code because a pay-info reload resets selectedPayCode from the new
            // list, possibly to null, while the dialog is open.
            if (it == "sure") {
                val payCode = selectedPayCode
                if (payCode == null) {
                    ToastUtils.show("请选择支付方式")
                    return@setSelectItemListener
                }
                viewModel.buyPackage(AppData.instance.packageId, AppData.instance.iccid, AppData.instance.buyType, payCode)
                useBalanceDialog.dismiss()
            } else {
                useBalanceDialog.dismiss()
            }
        }

        goToChargeDialog.setSelectItemListener {
            when (it) {
                "sure" -> {
                    // The recharge page goes through payLauncher so that its result can update
                    // amount. The user has to press pay again for the balance comparison to run
                    // with the new value.
                    val intent = Intent(mActivity, PreCardRechargeActivity::class.java)
                    payLauncher.launch(intent)
                    goToChargeDialog.dismiss()
                }
                else -> {
                    goToChargeDialog.dismiss()
                }
            }
        }

        // Both actions use the orderNo taken from the "214" error in buyPackageState. Any callback
        // value other than "cancle" or "pay" leaves the dialog open.
        repayDialog.setCallback {
            //取消订单orderNo
            if (it == "cancle") {
                viewModel.cancelOrder(orderNo)
                repayDialog.dismiss()
            }else if (it == "pay") {
                //再支付
                viewModel.repayOrder(orderNo)
                repayDialog.dismiss()
            }
        }

        // Confirming the detail text resumes the normal flow in submitPayment, which checks the
        // pay code again.
        textDialog.setConfirmText("确定").setOnConfirmListener {
            submitPayment()
        }
    }

    /**
     * 支付方式列表：初始化布局与点击事件。
     */
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mDatabind.rvPayWay.layoutManager = layoutManager
        mDatabind.rvPayWay.adapter = payWayAdapter

        // 支付方式点击
        payWayAdapter.setOnItemClickListener { adapter, view, position ->
            onPayWayClick(adapter, view, position)
        }
    }


    /**
     * 提交支付：按支付方式分流（余额确认 / 直接下单）。
     */
    private fun submitPayment() {
        val payCode = selectedPayCode
        if (payCode == null) {
            ToastUtils.show("请选择支付方式")
            return
        }
        // 3 为余额支付，需二次确认；余额不足时引导充值
        if ("3" == payCode) {
            // amount and packagePrice are compared as BigDecimal. A balance of "9.90" against a
            // price of "10" opens the recharge dialog, while equal values go to the confirmation
            // dialog. Both strings come from the last pay-info load, and amount may have been
            // replaced by a recharge result.
            if (FlowFormatter.stringToBigDecimal(amount) < FlowFormatter.stringToBigDecimal(packagePrice)) goToChargeDialog.show()
            else useBalanceDialog.show()
        } else {
            // Every other code creates the order at once. buyPackageState then drives the button's
            // loading state and hands the order to PayManager.
            viewModel.buyPackage(AppData.instance.packageId, AppData.instance.iccid, AppData.instance.buyType, payCode)
        }
    }

    /**
     * 加载支付信息。
     */
    private fun loadPaymentInfo() {
        // Every identifier comes from the AppData singleton, so those fields are expected to be
        // set before this screen loads.
        viewModel.loadPayInfo(
            AppData.instance.agentPackageId,
            AppData.instance.packageId,
            AppData.instance.iccid,
            AppData.instance.buyType
        )
    }

    /**
     * UI 状态观察：处理支付信息与加载/错误状态。
     */
    override fun createObserver() {
        super.createObserver()
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.payInfoState().observe(viewLifecycleOwner, Observer {
            when (it.pageState) {
                PageState.SUCCESS -> {
                    //隐藏加载动画
                    statusLayout.showContent()

                    val data = it.orderPayInfo
                    // Only the first 10 characters of the start and end times are kept, joined
                    // with "至"; a missing one is left empty. The result is also stored in AppData.
                    AppData.instance.validityPeriod =
                        data.startTime?.substring(0, 10).orEmpty() + "至" + data.endTime?.substring(0, 10).orEmpty()
                    mDatabind.tvValidity.setText(AppData.instance.validityPeriod)
                    // A missing balance or price falls back to "0". A null balance against a
                    // positive price therefore sends balance payment to the recharge dialog.
                    amount = data.amount ?: "0"
                    packagePrice = data.packagePrice ?: "0"
                    // Replacing the list discards any earlier click, so the selection is reset to
                    // whichever row the new data marks as checked, which may be none.
                    payWayAdapter.setList(it.payWays)
                    selectedPayCode = payWayAdapter.findCheckedCode()
                }

                PageState.EMPTY -> {
                    statusLayout.showEmpty()
                }

                PageState.ERROR -> {
                    ErrorHandler.handle(statusLayout, it.pageState)
                    statusLayout.showError()
                }

                PageState.LOADING -> {
                    statusLayout.showLoading()
                }

                else -> {
                }
            }
        })

        viewModel.buyPackageState().observe(viewLifecycleOwner, Observer {

            when (it.pageState) {

                PageState.SUCCESS -> {
                    mDatabind.btnPay.stopLoading(true)
                    // Storing the number here lets the PayManager callbacks and the unpaid dialog
                    // query this order later.
                    AppData.instance.orderNo = it.orderPackageInfo.orderNo
                    payManager.startPay(mActivity, it.orderPackageInfo)
                }

                PageState.EMPTY -> {
                    mDatabind.btnPay.stopLoading(true)
                    //使用余额支付跳转成功页面
                    if (TextUtils.isEmpty(AppData.instance.orderNo) || selectedPayCode == "3") {
                        ActivityNavigator.start(
                            mActivity, BuyOrderPackageSuccessActivity::class.java
                        )
                        mActivity.finish()
                    } else {
                        viewModel.queryOrderStatus(AppData.instance.orderNo)
                    }
                }

                PageState.LOADING -> {
                    mDatabind.btnPay.startLoading()
                }

                PageState.ERROR -> {
                    //隐藏加载动画
                    mDatabind.btnPay.stopLoading(true)

                    // For code "214", the error message is split on "|" as orderNo then amount.
                    // For example, "A123|9.90" gives orderNo "A123" and payAmount "9.90", which
                    // feed the repay dialog's cancel and pay actions.
                    if (it.pageState.errorInfo.code == "214") {
                        payManager.setWxPayPending(false)
                        //214弹框 orderNo
                        unpaidDialog.dismiss()
                        orderNo = it.pageState.errorInfo.errorMsg.split("|")[0]
                        payAmount = it.pageState.errorInfo.errorMsg.split("|")[1]
                        repayDialog.show()
                        repayDialog.setAmount(payAmount)
                    } else {
                        CustomToast(mActivity, it.pageState.errorInfo.errorMsg).show()
                    }
                }

                else -> Unit
            }
        })

        viewModel.orderStatusState().observe(viewLifecycleOwner, Observer {
            when (it.pageState) {
                PageState.LOADING -> {
                    showLoading()
                }

                PageState.SUCCESS -> {
                    hideLoading()
                    CustomToast(mActivity, it.data.statusDesc).show()
                    // Only statusCode 2 navigates; other codes just show statusDesc. An "activity"
                    // order opens the success page and finishes the host, and any other type posts
                    // "3" to go_navigation_data.
                    if (it.data.statusCode ==2){

                    when (orderType) {
                        "activity" -> {
                            ActivityNavigator.start(
                                mActivity, BuyOrderPackageSuccessActivity::class.java
                            )
                            mActivity.finish()
                        }
                        else -> {
                            EventBus.get().with<String>("go_navigation_data").setValue("3")
                        }
                    }
                    }
                }

                PageState.EMPTY -> {
                    hideLoading()
                    CustomToast(mActivity, "数据为空").show()
                }

                PageState.ERROR -> {
                    hideLoading()
                    CustomToast(mActivity, it.pageState.errorInfo.errorMsg).show()
                }

                else -> Unit
            }
        })

        // Unlike the other observed states, this one is a bare PageState, so error info is read
        // from it directly.
        viewModel.cancelOrderState().observe(viewLifecycleOwner, Observer {
            when (it) {
                PageState.LOADING -> {
                    showLoading()
                }

                PageState.SUCCESS -> {
                    hideLoading()
                    CustomToast(mActivity, "取消订单成功").show()
                }

                PageState.ERROR -> {
                    hideLoading()
                    CustomToast(mActivity, it.errorInfo.errorMsg).show()
                }

                else -> Unit
            }
        })
    }


    /**
     * 设置 DataBinding 变量与页面展示内容。
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setHandler(ButtonHandler())
        // orderType stays empty until this line runs. The unpaid dialog and the order-status
        // observer both branch on it.
        orderType = arguments?.get("type") as String

        // 设置需要展示的内容
        mDatabind.tvPrice.setText( AppData.instance.price)
        mDatabind.btnPay.setText( ResourceUtils.getString(R.string.go_to_pay) + AppData.instance.price)
        mDatabind.tvPackageName.setText( AppData.instance.packageName)
        mDatabind.tvPackageType.setText( AppData.instance.packageType)
        if (AppData.instance.packageType == "基础包"){
            mDatabind.tvBasicTips.visibility =View.VISIBLE
        }

        //点击事件
        initClickListeners()

        initRecyclerView()
    }

    /**
     * 返回布局资源 ID。
     */
    override fun getLayoutId() = R.layout.fragment_payment


    /**
     * 初次进入时主动拉一次支付信息。
     */
    override fun initData() {
        super.initData()
        // Starts the first load. In this class, later loads come only from the status layout's
        // empty and error taps.
        loadPaymentInfo()
    }

    /**
     * 回到前台时处理挂起的支付回调。
     */
    override fun onResume() {
        super.onResume()
        // Anything dispatchPendingCallbacks delivers reaches the lambdas given to PayManager
        // above, three of which query order status. If the lazy payManager has not been built yet,
        // it is built here.
        payManager.dispatchPendingCallbacks()
    }

}
