/*
 * Shows recharge voucher offers and tracks one highlighted row in selectedView. Each row shows the
 * recharge amount, a "pay X get X+Y" line and the voucher bonus, with amount strings parsed as
 * decimals and truncated to whole yuan. A click clears the old highlight, may toggle the clicked
 * row's selected state, notifies clickAction, and then highlights the clicked layout with the
 * select shape.
 */
package com.talmefen.app.home.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.base.MyBaseAdapter
import com.talmefen.app.home.bean.VoucherBean
import com.lormeren.bmy.R

class PreCardPackageAdapter :
    MyBaseAdapter<VoucherBean, BaseViewHolder>(R.layout.item_pre_card_package_voucher) {
    private var clickAction: Function1<in VoucherBean, Unit> = {}
    var selectedView: LinearLayout? = null
    var selectable = true

    fun setClickAction(action: (VoucherBean) -> Unit) {
        clickAction = action
    }

    private fun onItemClick(
        item: VoucherBean,
        itemLayout: LinearLayout?,
        v: View?
    ) {
        selectedView?.setSelected(false)
        selectedView?.background = null
        if (selectable) {
            // The cast holds for the shown binding, since v is the ll_content LinearLayout passed
            // from convert.
            updateSelectedBackground(v as LinearLayout)
            v.isSelected = !v.isSelected
        }
        clickAction.invoke(item)
        selectedView = itemLayout
        selectedView?.setSelected(true)
        selectedView?.setBackgroundResource(R.drawable.pre_card_pay_voucher_shape_select)
    }

    fun updateSelectedBackground(row: LinearLayout) {
        if (!row.isSelected) {
            selectedView?.setBackgroundResource(R.drawable.pre_card_pay_voucher_shape_default)
        } else {
            selectedView?.setBackgroundResource(R.drawable.pre_card_pay_voucher_shape_select)
        }
    }

    override fun convert(holder: BaseViewHolder, item: VoucherBean) {
        holder.getView<TextView>(R.id.tv_recharge_amount).text =
            "${item.rechargeAmount?.toDouble()?.toInt()}元"
        // Each part is truncated before adding: recharge "100.00" with voucher "20.5" gives 100 +
        // 20, so the text reads 支付100元得120元. A null amount throws NullPointerException, and a
        // non-numeric one throws NumberFormatException.
        holder.getView<TextView>(R.id.tv_voucher_amount).text =
            "支付${item.rechargeAmount?.toDouble()?.toInt()}元" +
                    "得${item.rechargeAmount!!.toDouble().toInt() + item.voucherAmount!!.toDouble().toInt()}元"
        holder.getView<TextView>(R.id.tv_top_voucher).text =
            "送${item.voucherAmount?.toDouble()?.toInt()}元优惠券"

        val view = holder.getView<LinearLayout>(R.id.ll_content)
        view.setOnClickListener { v -> onItemClick(item, view, v) }

    }
}
