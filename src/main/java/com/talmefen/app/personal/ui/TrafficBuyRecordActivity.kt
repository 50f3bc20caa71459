/*
 * Shows the user's traffic purchase orders in a list driven by SimpleBaseListActivity, with each
 * row able to close an unpaid order or pay it again. payAgain's result on payInfoLiveData either
 * starts a payment through PayManager or, when null, opens the purchase-success screen and
 * finishes. The PayManager callbacks reload the list through loadData. onResume and
 * onActivityResult feed return events from outside payment apps into PayManager.
 */
package com.talmefen.app.personal.ui

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.list.SimpleBaseListActivity
import com.talmefen.app.base.network.AppData
import com.talmefen.app.databinding.ActivityTrafficBuyRecordBinding
import com.talmefen.app.home.ui.BuyOrderPackageSuccessActivity
import com.talmefen.app.pay.CloudQuickPayResult
import com.talmefen.app.pay.PayManager
import com.talmefen.app.personal.adapter.TrafficRecordAdapter
import com.talmefen.app.personal.bean.OrderListModel
import com.talmefen.app.personal.viewmodel.TrafficBuyRecordViewModel
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R
import navigation.ActivityNavigator
import topbar.TopBarProvider

class TrafficBuyRecordActivity :
    SimpleBaseListActivity<TrafficBuyRecordViewModel, ActivityTrafficBuyRecordBinding, OrderListModel, BaseViewHolder>() {

    /**
     * Of the three callbacks, the first two always reload. The third reloads only on
     * CloudQuickPayResult.SUCCESS, shows a toast on FAIL or CANCEL, and ignores other results.
     */
    private val payManager by lazy {
        PayManager(
            this,
            {
                loadData()
            },
            {
                loadData()
            },
            { res ->
                when (res) {
                    CloudQuickPayResult.SUCCESS -> loadData()
                    CloudQuickPayResult.FAIL -> ToastUtils.show("支付失败")
                    CloudQuickPayResult.CANCEL -> ToastUtils.show("您取消了支付")
                    else -> Unit
                }
            }
        )
    }

    override fun getTopBar(): TopBarProvider? {
        return mDatabind.topBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_traffic_buy_record
    }

    override fun onResume() {
        super.onResume()
        // back from WeChat or Alipay: the pay listeners reload the list
        payManager.dispatchPendingCallbacks()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The intent is forwarded whatever the request or result code, so PayManager decides
        // whether it applies.
        payManager.handleCloudQuickResult(data)
    }
    override fun createAdapter(): BaseQuickAdapter<OrderListModel, BaseViewHolder> {
        val recordAdapter = TrafficRecordAdapter()
        recordAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.record_cancel -> {
                    // The row is read from the adapter's current data at the clicked position, and
                    // the order number goes to the view model.
                    val item = adapter.data[position] as OrderListModel
                    viewModel.closeOrder(item.orderNo)
                }

                R.id.record_payment -> {
                    val item = adapter.data[position] as OrderListModel
                    viewModel.payAgain(item.orderNo)
                }
            }
        }
        return recordAdapter
    }

    override fun createRecyclerView(): RecyclerView {
        return mDatabind.recordList
    }

    override fun observeData() {
        super.observeData()
        viewModel.payInfoLiveData.observe(this) {
            // AppData.orderNo is overwritten on every emission and set to an empty string when the
            // value is null.
            val orderNo = it?.orderNo ?: ""
            AppData.instance.orderNo = orderNo
            // A null pay info skips payment: the success screen opens and this list closes.
            if (it != null) {
                payManager.startPay(this, it)
            } else {
                ActivityNavigator.start(
                    this, BuyOrderPackageSuccessActivity::class.java
                )
                finish()
            }
        }
        // This observer is bound to the binding's lifecycleOwner, which must be set before
        // observeData runs or the !! throws. A closed order reloads the list.
        viewModel.closeOrderLiveData.observe(mDatabind.lifecycleOwner!!) {
            loadData()
        }
    }
}
