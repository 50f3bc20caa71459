/*
 * Binds data-package rows. The headline shows either the flow value or the package name, depending
 * on displayMode. A corner badge and highlighted background come from cornerMark. The price area
 * shows either a discounted price with the original price below it, or the sale price alone, as
 * isDiscounted decides. setDisplayMode only changes state that is read on the next bind.
 */
package com.talmefen.app.promotion.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.base.MyBaseAdapter
import com.talmefen.app.promotion.bean.PromotionPackageBean
import com.talmefen.app.utils.DensityUtils
import com.lormeren.bmy.R

class DataPackageAdapter : MyBaseAdapter<PromotionPackageBean, BaseViewHolder>(R.layout.item_data_package) {

    // 0 显示流量值, 其他(含null)显示套餐名称
    private var displayMode: Int? = 0

    override fun convert(holder: BaseViewHolder, item: PromotionPackageBean) {
        if (displayMode == 0) {
            holder.setText(R.id.item_data_package_data_value, item.flowValue)
        } else {
            holder.setText(R.id.item_data_package_data_value, item.agentPackageName)
        }

        val containerView = holder.getView<LinearLayout>(R.id.item_data_package_container)
        // 设置套餐的角标背景颜色
        val cornerMark = item.cornerMark
        // Only cornerMark values 1, 2 and 3 show the badge. Null or any other value clears the
        // container background and hides the badge container, so a recycled row loses a previous
        // badge.
        if (cornerMark == null || cornerMark != 1 && cornerMark != 2 && cornerMark != 3) {
            containerView.background = null
            holder.setGone(R.id.item_data_package_corner_container, true)
        } else {
            // All three marks share the same highlighted background and differ only in the badge
            // image; the check above means the else arm is reached only for 3.
            when (cornerMark) {
                1 -> {
                    containerView.setBackgroundResource(R.drawable.bg_light_orange_radius_8)
                    holder.setGone(R.id.item_data_package_corner_container, false)
                    holder.setImageResource(R.id.item_data_package_iv, R.mipmap.package_corner_first)
                }
                2 -> {
                    containerView.setBackgroundResource(R.drawable.bg_light_orange_radius_8)
                    holder.setGone(R.id.item_data_package_corner_container, false)
                    holder.setImageResource(R.id.item_data_package_iv, R.mipmap.package_corner_second)
                }
                else -> {
                    containerView.setBackgroundResource(R.drawable.bg_light_orange_radius_8)
                    holder.setGone(R.id.item_data_package_corner_container, false)
                    holder.setImageResource(R.id.item_data_package_iv, R.mipmap.package_corner_third)
                }
            }
        }
        // 套餐类型
        holder.setText(R.id.item_data_package_data_type, item.packTypeStr)
        holder.setText(R.id.item_data_package_data_time, item.validityDate)
        // An exact string match on the type text picks the tag background; any other type, null
        // included, gets the purple one.
        if (item.packTypeStr == "加餐包") {
            holder.setBackgroundResource(R.id.item_data_package_data_type, R.drawable.bg_very_light_red_raduis_3)
        } else {
            holder.setBackgroundResource(R.id.item_data_package_data_type, R.drawable.bg_very_light_purple_raduis_3)
        }

        if (isDiscounted(item)) {
            holder.setGone(R.id.item_data_package_bottom_price, false)
            val line = "原价${item.salePrice}"
            val price = "券后 ¥ ${item.bottomPrice}"
            val spantext = SpannableString(price)
            // The first three characters, 券后 plus a space, get 12sp and the rest gets 18sp. For
            // example, bottomPrice 9.9 gives 券后 ¥ 9.9, eight characters split at index 3, so ¥ 9.9
            // is drawn large.
            spantext.setSpan(AbsoluteSizeSpan(DensityUtils.sp2px(12)), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spantext.setSpan(AbsoluteSizeSpan(DensityUtils.sp2px(18)), 3, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.item_data_package_top_price, spantext)
            holder.setText(R.id.item_data_package_bottom_price, line)
        } else {
            // Hides the original-price line so a row recycled from a discounted item does not keep
            // showing it.
            holder.setGone(R.id.item_data_package_bottom_price, true)
            val price = "¥ ${item.salePrice}"
            // An empty salePrice gives just "¥ " (length 2). Binding then clears the top price and
            // stops.
            if (price.length <= 2) {
                holder.setText(R.id.item_data_package_top_price, "")
                return
            }
            val spantext = SpannableString(price)
            // Only the ¥ at index 0 is small. For example, salePrice 30 gives ¥ 30: 12sp for ¥ and
            // 18sp for the remaining three characters.
            spantext.setSpan(AbsoluteSizeSpan(DensityUtils.sp2px(12)), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spantext.setSpan(AbsoluteSizeSpan(DensityUtils.sp2px(18)), 1, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.item_data_package_top_price, spantext)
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

    /**
     * Takes effect only when rows are next bound; no refresh is triggered here.
     */
    fun setDisplayMode(mode: Int?) {
        displayMode = mode
    }

}
