/*
 * Lists payment methods, with an icon picked from each PayWay's code string, its description, and
 * a checked or unchecked look driven by item.checked. The adapter never changes checked itself.
 * Callers update the data and rebind it, then read the choice back through findCheckedIndex or
 * findCheckedCode. Both scan data in order and stop at the first checked entry.
 */
package com.talmefen.app.home.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.pay.bean.PayWay
import com.lormeren.bmy.R

class CommonPayWayAdapter(list: MutableList<PayWay>?) :
    BaseQuickAdapter<PayWay, BaseViewHolder>(R.layout.item_common_pay_way, list) {
    override fun convert(holder: BaseViewHolder, item: PayWay) {
        // Codes "1", "2", "3" and "6" map to icons. Any other code sets resource 0, which clears
        // the image so a recycled row does not keep an earlier icon.
        when (item.code) {
            "1" -> {
                holder.setImageResource(
                    R.id.item_common_pay_way_img,
                    R.mipmap.icon_wechat_pay
                )
            }
            "2" -> {
                holder.setImageResource(
                    R.id.item_common_pay_way_img,
                    R.mipmap.icon_ali_pay
                )
            }
            "3" -> {
                holder.setImageResource(
                    R.id.item_common_pay_way_img,
                    R.mipmap.icon_balance_pay
                )
            }
            //云快付
            "6" -> {
                holder.setImageResource(
                    R.id.item_common_pay_way_img,
                    R.mipmap.cloud_quick_pay
                )
            }
            else -> {
                holder.setImageResource(
                    R.id.item_common_pay_way_img,
                    0
                )
            }
        }
        val payWayWrapper =
            holder.getView<ConstraintLayout>(R.id.item_common_pay_way_wrapper)
        holder.setText(
            R.id.item_common_pay_way_des,
            item.desc
        )
        // checked is nullable, and only true counts as selected, so null looks the same as false.
        if (item.checked == true) {
            payWayWrapper
                .setBackgroundResource(
                    R.drawable.bg_pay_selected
                )
            holder.setImageResource(
                R.id.item_common_pay_way_checked_img,
                R.mipmap.bg_select_rb
            )
        } else {
            payWayWrapper
                .background = null
            holder.setImageResource(
                R.id.item_common_pay_way_checked_img,
                R.mipmap.bg_unselect_rb
            )
        }
    }

    /**
     * Returns -1 when nothing is checked or the list is empty. If several entries are checked, the
     * lowest index wins: with entries 2 and 4 checked, the result is 2.
     */
    fun findCheckedIndex(): Int {
        data.forEachIndexed { index, payWay ->
            if (payWay.checked == true) {
                return index
            }
        }
        return -1
    }

    /**
     * Returns null when no entry is checked. Otherwise it returns the code of the first checked
     * entry in list order.
     */
    fun findCheckedCode(): String? {
        data.forEach { payWay ->
            if (payWay.checked == true) {
                return payWay.code
            }
        }
        return null
    }
}
