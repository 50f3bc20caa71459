/*
 * Binds package rows with flow value, validity explanation, a tag derived from billType, and a
 * price area. The price area shows either the discount group with the original and lowest price,
 * or a layout with only the original price. isDiscounted picks between them, using the same checks
 * as the one in DataPackageAdapter.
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
import com.lormeren.bmy.R

class NewPackageListAdapter :
    MyBaseAdapter<PromotionPackageBean, BaseViewHolder>(R.layout.item_package_new) {
    override fun convert(holder: BaseViewHolder, item: PromotionPackageBean) {
        holder.getView<TextView>(R.id.tv_name).text = item.flowValue
        holder.getView<TextView>(R.id.tv_use_date).text = item.validityDateExplain
        // billType is compared as a string: only "3" gives the 加餐包 tag and background, and any
        // other value gives 基础包.
        if (item.billType.equals("3")) {
            holder.getView<TextView>(R.id.tv_type).text = "加餐包"
            holder.setBackgroundResource(R.id.tv_type, R.drawable.bg_add_package_tag)

        } else {
            holder.getView<TextView>(R.id.tv_type).text = "基础包"
            holder.setBackgroundResource(R.id.tv_type, R.drawable.bg_base_package_tag)
        }
        holder.getView<TextView>(R.id.tv_date_num).text = item.billExplain
        val price = "原价：${item.salePrice}"
        val discountGroup = holder.getView<Group>(R.id.discount_group)
        val onlyOriPriceLayout = holder.getView<LinearLayout>(R.id.ll_only_show_ori_price)
        // Sets the visibility of both layouts every time, so a recycled row never shows both. For
        // example, salePrice 30 and bottomPrice 25 shows 原价：30 with 25, while equal prices show
        // only 30.
        if (isDiscounted(item)) {
            discountGroup.visibility = View.VISIBLE
            onlyOriPriceLayout.visibility = View.GONE
            holder.getView<TextView>(R.id.tv_money).text = price
            holder.getView<TextView>(R.id.tv_less_money).text = item.bottomPrice
        } else {
            discountGroup.visibility = View.GONE
            onlyOriPriceLayout.visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_ori_price).text = item.salePrice
        }
    }

    /**
     * 优惠券最低支付价格和当前流量包价格是否一样, 一样则不显示价格
     */
    fun isDiscounted(packageData: PromotionPackageBean): Boolean {
        return packageData.bottomPrice != null && packageData.salePrice != null
                && (packageData.salePrice != packageData.bottomPrice)
                && !TextUtils.isEmpty(packageData.bottomPrice)
                && !(packageData.bottomPrice!!.toDouble() < 0)
    }

}
