/*
 * Binds each OrderListModel to item_traffic_record. The cancel and payment buttons appear only on
 * unpaid orders, and taps on them reach the adapter's child click listener set by the page.
 */
package com.talmefen.app.personal.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormeren.bmy.R
import com.talmefen.app.personal.bean.OrderListModel

/** The card's package orders; an unpaid one can be cancelled or paid again. */
class TrafficRecordAdapter : BaseQuickAdapter<OrderListModel, BaseViewHolder>(R.layout.item_traffic_record) {

    /**
     * Registering these ids is what makes the child click listener fire for the two buttons.
     */
    init {
        addChildClickViewIds(R.id.record_cancel, R.id.record_payment)
    }

    override fun convert(holder: BaseViewHolder, item: OrderListModel) {
        // orderStatus 1 is the only status treated as unpaid. Any other value, null included,
        // hides both buttons.
        val unpaid = item.orderStatus == 1
        // A null amount shows "¥" alone.
        holder.setText(R.id.record_name, item.packageName)
            .setText(R.id.record_amount, "¥${item.amount.orEmpty()}")
            .setText(R.id.record_status, item.statusDesc)
            .setText(R.id.record_time, item.createTime)
            .setGone(R.id.record_cancel, !unpaid)
            .setGone(R.id.record_payment, !unpaid)
    }
}
