/*
 * Binds each LogisticsItemBean to an item_logistics_info row by copying its order, payment,
 * carrier, tracking and status strings into text views. It also registers two views as child-click
 * targets, so the screen that owns the adapter can react when they are tapped.
 */
package com.talmefen.app.shopping.adapter

import android.app.Activity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.list.EndViewBaseAdapter
import com.talmefen.app.shopping.bean.LogisticsItemBean
import com.lormeren.bmy.R

class LogisticsListAdapter(activity: Activity) : EndViewBaseAdapter<LogisticsItemBean,BaseViewHolder>(R.layout.item_logistics_info,null, activity){

    init {
        // These ids are registered in init, before any row is bound. Taps on these views go to the
        // adapter's child-click listener, not to the item-click listener.
        addChildClickViewIds(R.id.item_logistics_copy, R.id.item_logistics_tracking_number_copy)
    }

    override fun convert(holder: BaseViewHolder, item: LogisticsItemBean) {
        holder.setText(R.id.item_logistics_order_num, item.orderNo)
        holder.setText(R.id.item_logistics_place_order_time, item.payTime)
        // The same logisticsStatus string fills this order-status view and the status view further
        // down.
        holder.setText(R.id.item_logistics_order_status, item.logisticsStatus)
        holder.setText(R.id.item_logistics_company, item.logisticsCompany)
        holder.setText(R.id.item_logistics_place_order_time, item.payTime)
        holder.setText(R.id.item_logistics_tracking_number, item.logisticsNo)
        holder.setText(R.id.item_logistics_delivery_time, item.startTime)
        holder.setText(R.id.item_logistics_status, item.logisticsStatus)
    }

}
