/*
 * Shows the account's balance records. SimpleBaseListActivity receives this screen's rv and the
 * adapter below, with RechargeListViewModel as its view model type.
 */
package com.talmefen.app.personal.ui

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.list.SimpleBaseListActivity
import com.talmefen.app.databinding.ActivityRechargeListBinding
import com.talmefen.app.personal.bean.BalanceRecordBean
import com.talmefen.app.personal.viewmodel.RechargeListViewModel
import com.lormeren.bmy.R
import topbar.TopBarProvider

/** 余额明细: the account's balance records. */
class ReChargeListActivity :
    SimpleBaseListActivity<RechargeListViewModel, ActivityRechargeListBinding, BalanceRecordBean, BaseViewHolder>() {

    override fun getLayoutId(): Int = R.layout.activity_recharge_list

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun createRecyclerView(): RecyclerView = mDatabind.rv

    override fun createAdapter(): BaseQuickAdapter<BalanceRecordBean, BaseViewHolder> =
        object : BaseQuickAdapter<BalanceRecordBean, BaseViewHolder>(R.layout.item_balance_record) {
            override fun convert(holder: BaseViewHolder, item: BalanceRecordBean) {
                // Each text view holds two values on two lines. For example, amount "10.00" and
                // balance "25.00" show as "10.00", then "余额 25.00" below it. A null field prints
                // as the text "null".
                holder.setText(R.id.item_name, "${item.type}\n${item.createTime}")
                holder.setText(R.id.item_amount, "${item.amount}\n余额 ${item.balance}")
            }
        }
}
