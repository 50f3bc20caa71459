/*
 * Lists promotion packages, labels each one as an add-on or base package, and shows either a sale
 * price with a bottom price or the sale price alone. It keeps a single selection. A click flips
 * selectItem on the previously chosen row and on the clicked row, then records the clicked
 * position. It calls the listener only when the position changed, and convert then paints the
 * highlight from those flags. The selectItem flags in data and selectedPosition must stay in step,
 * because the click handler flips flags by index.
 */
package com.talmefen.app.promotion.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.base.MyBaseAdapter
import com.talmefen.app.promotion.bean.PromotionPackageBean
import com.talmefen.app.utils.FlowFormatter
import com.lormeren.bmy.R

class ChangeListAdapter : MyBaseAdapter<PromotionPackageBean, BaseViewHolder>(R.layout.item_package_new) {

    /**
     * Index into data of the chosen row, where -1 means nothing is chosen yet. While it is -1,
     * every row is drawn unselected whatever its selectItem says.
     */
    private var selectedPosition: Int = -1

    private var onSelect: (bean: PromotionPackageBean) -> Unit = {

    }

    override fun convert(holder: BaseViewHolder, item: PromotionPackageBean) {
        val parentRoot = holder.getView<LinearLayout>(R.id.item_order_package)
        holder.getView<TextView>(R.id.tv_name).text = item.flowValue
        holder.getView<TextView>(R.id.tv_use_date).text = item.validityDateExplain
        if (item.billType.contains("3")) {
            holder.getView<TextView>(R.id.tv_type).text = "加餐包"
            holder.setBackgroundResource(R.id.tv_type, R.drawable.bg_add_package_tag)
        } else {
            holder.getView<TextView>(R.id.tv_type).text = "基础包"
            holder.setBackgroundResource(R.id.tv_type, R.drawable.bg_base_package_tag)
        }
        holder.getView<TextView>(R.id.tv_date_num).text = item.billExplain
        val oriPrice = "原价：${item.salePrice}"
        val discountGroup = holder.getView<Group>(R.id.discount_group)
        val oriPriceLL = holder.getView<LinearLayout>(R.id.ll_only_show_ori_price)
        if (hasDiscount(item)) {
            discountGroup.visibility = View.VISIBLE
            oriPriceLL.visibility = View.GONE
            holder.getView<TextView>(R.id.tv_money).text = oriPrice
            holder.getView<TextView>(R.id.tv_less_money).text = item.bottomPrice
        } else {
            discountGroup.visibility = View.GONE
            oriPriceLL.visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_ori_price).text = item.salePrice
        }
        parentRoot.setOnClickListener {
            notifyDataSetChanged()
            // Clicking the row that is already chosen flips its flag twice (here and below), so it
            // stays selected and the listener is not called. Clicking a new row clears the old
            // row's flag first.
            if (selectedPosition != -1) {
                data[selectedPosition].selectItem = !data[selectedPosition].selectItem
            }
            if (selectedPosition != getItemPosition(item)) {
                onSelect(item)
            }
            item.selectItem = !item.selectItem
            selectedPosition = getItemPosition(item)
        }
        if (selectedPosition != -1) {
            if (item.selectItem) {
                parentRoot.setBackgroundResource(R.drawable.bg_item_order_package_select)
            } else {
                parentRoot.setBackgroundResource(R.drawable.bg_package_buy_radius_12)
            }
        } else {
            parentRoot.setBackgroundResource(R.drawable.bg_package_buy_radius_12)
        }
    }

    /**
     * A discount is shown only when both prices exist, bottomPrice is non-empty, bottomPrice
     * differs from salePrice, and FlowFormatter.isZero rejects it. For example, prices "30" and
     * "25" show both prices, while "30" and "30" show only 30. The !! below cannot fail because
     * the first branch already catches null.
     */
    private fun hasDiscount(bean: PromotionPackageBean): Boolean {
        return when {
            bean.bottomPrice == null || bean.salePrice == null -> {
                false
            }
            TextUtils.isEmpty(bean.bottomPrice) -> {
                false
            }
            bean.salePrice == bean.bottomPrice -> {
                false
            }
            FlowFormatter.isZero(bean.bottomPrice!!) -> {
                false
            }
            else -> true
        }
    }

    fun setOnSelectListener(listener: (packageItem: PromotionPackageBean) -> Unit) {
        this.onSelect = listener
    }
}
