/*
 * initData loads the amounts and the current balance, and the grid and the pay-way boxes record
 * the user's choice. submitPay sends the amount and a pay-type code to the view model. The
 * returned pay info starts PayManager, and its callbacks and the forwarded activity result all
 * lead to a pay-status query for orderNo. A status code of 2 sets paid and reloads the balance,
 * and the next balance that arrives is returned to the caller and ends the page.
 */
package com.talmefen.app.promotion.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityPreCardRechargeBinding
import com.talmefen.app.pay.CloudQuickPayResult
import com.talmefen.app.pay.PayManager
import com.talmefen.app.pay.PayWayShow
import com.talmefen.app.personal.bean.MoneyListBean
import com.talmefen.app.promotion.viewmodel.PreCardRechargeViewModel
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R
import topbar.TopBarProvider

/**
 * Recharges the balance: pick an amount and a pay way, pay, and on a paid order return the new
 * available balance to the caller as the extra "money" (RESULT_OK).
 */
class PreCardRechargeActivity : MviBaseActivity<PreCardRechargeViewModel, ActivityPreCardRechargeBinding>() {

    /**
     * Null until the user picks a way; submitPay will not go on while it is null.
     */
    private var payWay: PayWayShow? = null
    /**
     * Set from each pay info before startPay, because every PayManager callback queries the status
     * of this order.
     */
    private var orderNo = ""
    private var paid = false
    private val handler = RechargeClickHandler()

    private val moneyAdapter = MoneyAdapter()

    /**
     * lazy, so it is built on first use, which may be the first onResume. The first two callbacks
     * both only query the pay status of orderNo.
     */
    private val payManager: PayManager by lazy {
        PayManager(
            this,
            { viewModel.queryPayStatus(orderNo) },
            { viewModel.queryPayStatus(orderNo) },
            { notice: CloudQuickPayResult ->
                when (notice) {
                    // UNKNOWN is handled like SUCCESS: the server's pay status decides, not the
                    // notice.
                    CloudQuickPayResult.SUCCESS, CloudQuickPayResult.UNKNOWN -> viewModel.queryPayStatus(orderNo)
                    CloudQuickPayResult.FAIL -> ToastUtils.show("支付失败")
                    CloudQuickPayResult.CANCEL -> ToastUtils.show("您取消了支付")
                }
            }
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_pre_card_recharge

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.setClickHandler(handler)
        mDatabind.setViewModel(viewModel)
        mDatabind.cbAli.setOnClickListener { handler.selectAli() }
        mDatabind.tvIccid.text = FlowFormatter.getShowCardNum(AppData.instance.iccid, AppData.instance.iccidShort)
        mDatabind.moneyList.layoutManager = GridLayoutManager(this, 3)
        mDatabind.moneyList.adapter = moneyAdapter
        // Single choice: marks only the tapped amount as checked, then redraws the whole grid and
        // the button text.
        moneyAdapter.setOnItemClickListener { _, _, position ->
            moneyAdapter.data.forEachIndexed { index, bean -> bean.checked = index == position }
            moneyAdapter.notifyDataSetChanged()
            handler.selectMoney()
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.moneyList.observe(this) {
            moneyAdapter.setList(it)
            // An amount the server sends already checked shows on the button at once. With none
            // checked, the button text is left as it was.
            handler.selectMoney()
        }
        viewModel.availableBalance.observe(this) {
            mDatabind.tvAvailableBalance.text = it
            // The first balance load also arrives here, but paid is still false then, so it only
            // shows the figure.
            if (paid) {
                setResult(RESULT_OK, Intent().putExtra("money", it))
                finish()
            }
        }
        viewModel.payInfo.observe(this) {
            mDatabind.confirmLoadingButton.stopLoading(true)
            orderNo = it.orderNo
            payManager.startPay(this, it)
        }
        viewModel.payStatus.observe(this) {
            ToastUtils.show(it.statusDesc)
            // Any other code only toasts statusDesc, and the page stays open.
            if (it.statusCode == 2) {
                paid = true
                viewModel.getAvailableBalance(AppData.instance.iccid)
            }
        }
        viewModel.errorMsg.observe(this) {
            mDatabind.confirmLoadingButton.stopLoading(false)
            ToastUtils.show(it)
        }
    }

    override fun initData() {
        super.initData()
        viewModel.getMoneyList()
        viewModel.getAvailableBalance(AppData.instance.iccid)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to PayManager, whatever its requestCode or resultCode.
        payManager.handleCloudQuickResult(data)
    }

    override fun onResume() {
        super.onResume()
        payManager.dispatchPendingCallbacks()
    }

    /**
     * The amount to pay; null until one is checked.
     */
    private fun checkedMoney(): MoneyListBean? = moneyAdapter.data.firstOrNull { it.checked }

    inner class RechargeClickHandler {
        fun selectWechat() = selectPayWay(PayWayShow.WX)

        fun selectAli() = selectPayWay(PayWayShow.ALI)

        fun selectCloudQuickPay() = selectPayWay(PayWayShow.CLOUD_QUICK_PAY)

        /** Shows the chosen amount on the pay button. */
        fun selectMoney() {
            val money = checkedMoney() ?: return
            mDatabind.confirmLoadingButton.setText("去支付" + FlowFormatter.formatNumber(money.payAmount) + "元")
        }

        fun submitPay() {
            val money = checkedMoney()
            if (money == null) {
                ToastUtils.show("请选择充值金额")
                return
            }
            // With no pay way chosen, it toasts and returns before the button starts loading.
            val payType = when (payWay) {
                PayWayShow.WX -> "1"
                PayWayShow.ALI -> "2"
                PayWayShow.CLOUD_QUICK_PAY -> "6"
                null -> {
                    ToastUtils.show("请选择支付方式")
                    return
                }
            }
            mDatabind.confirmLoadingButton.startLoading()
            viewModel.recharge(money.payAmount.toInt(), payType)
        }

        private fun selectPayWay(way: PayWayShow) {
            payWay = way
            // Checks only the chosen box and clears the other two, so the three act as one radio
            // group.
            mDatabind.cbWechat.isChecked = way == PayWayShow.WX
            mDatabind.cbAli.isChecked = way == PayWayShow.ALI
            mDatabind.cbCloudQuickPay.isChecked = way == PayWayShow.CLOUD_QUICK_PAY
        }
    }

    private class MoneyAdapter : BaseQuickAdapter<MoneyListBean, BaseViewHolder>(R.layout.item_recharge_money) {
        override fun convert(holder: BaseViewHolder, item: MoneyListBean) {
            holder.setText(R.id.tv_money, FlowFormatter.formatNumber(item.payAmount) + "元")
            // Drawn from checked alone, so a change to checked only shows after the adapter is
            // notified.
            holder.itemView.isSelected = item.checked
        }
    }
}
