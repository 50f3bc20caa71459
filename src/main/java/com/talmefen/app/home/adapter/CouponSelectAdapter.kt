/*
 * A single-choice coupon list. selectedPosition records the chosen row, or -1 for none, and each
 * bean's selectItem flag drives its check icon. Clicking a new row flips the old row's flag,
 * reports the coupon and stores the new position. Clicking the selected row again reports an empty
 * bean and resets to -1. pendingCouponId preselects the first matching row on its next bind. Each
 * click ends with notifyDataSetChanged, so every icon is redrawn.
 */
package com.talmefen.app.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.home.bean.SelectCouponBean
import com.lormeren.bmy.R

class CouponSelectAdapter(list: MutableList<SelectCouponBean>?) :
    BaseQuickAdapter<SelectCouponBean, BaseViewHolder>(R.layout.item_select_coupon, list) {
    var selectedPosition = -1
    var pendingCouponId = ""
    private var clickAction: Function1<in SelectCouponBean, Unit> = {}
    fun setClickAction(action: (SelectCouponBean) -> Unit) {
        clickAction = action
    }

    fun clearSelection() {
        selectedPosition = -1
    }


    private fun onItemClick(item: SelectCouponBean, v: View) {
        if (selectedPosition != getItemPosition(item)) {
            // This toggles rather than clears the flag, so it relies on the previously selected
            // row's flag still being true.
            if (selectedPosition != -1) data[selectedPosition].selectItem =
                !data[selectedPosition].selectItem
            clickAction.invoke(item)
            selectedPosition = getItemPosition(item)
        } else {
            // A bean with empty strings and false tells the callback that the selection was
            // removed.
            clickAction.invoke(SelectCouponBean("", "", "", "", false))
            selectedPosition = -1
        }
        item.selectItem = !item.selectItem
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: SelectCouponBean) {

        val llSel = holder.getView<LinearLayout>(R.id.ll_sel)
        val cbSelect = holder.getView<ImageView>(R.id.cb_select)
        holder.getView<TextView>(R.id.tv_num).text = item.couponAmount
        holder.getView<TextView>(R.id.tv_name).text = item.couponName

        holder.getView<TextView>(R.id.tv_time).text = "${item.couponValidity}到期"

        llSel.setOnClickListener { v -> onItemClick(item, v) }
        // The match is a substring check: a pending id "12" matches couponId "A123". The id is
        // cleared afterwards, so the preselection applies only once.
        if (pendingCouponId.isNotEmpty() && item.couponId.contains(pendingCouponId)) {
            selectedPosition = getItemPosition(item)
            item.selectItem = !item.selectItem
            pendingCouponId = ""
        }
        // While selectedPosition is -1, every row shows the unchecked icon regardless of its
        // selectItem flag.
        if (selectedPosition != -1) {
            if (item.selectItem) cbSelect.setImageResource(R.mipmap.sel_check_red) else cbSelect.setImageResource(
                R.mipmap.unsel_check_red
            )
        } else {
            cbSelect.setImageResource(R.mipmap.unsel_check_red)
        }
    }
}
