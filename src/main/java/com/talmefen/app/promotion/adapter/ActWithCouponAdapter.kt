/*
 * Binds each promotion to a coupon image and a highlight driven by the item's checked flag. The
 * adapter keeps no selection state of its own, so whatever code changes checked must refresh the
 * list to move the highlight.
 */
package com.talmefen.app.promotion.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.promotion.bean.CommonPromotionListBean
import com.talmefen.app.utils.ImageLoader
import com.lormeren.bmy.R

class ActWithCouponAdapter :
    BaseQuickAdapter<CommonPromotionListBean, BaseViewHolder>(R.layout.act_coupon_item) {
    override fun convert(holder: BaseViewHolder, item: CommonPromotionListBean) {
        val actCouponIv = holder.getView<AppCompatImageView>(R.id.act_coupon_item_iv)
        item.activityDetailImageId?.let { ImageLoader.loadImage(context,it, actCouponIv) }

        // Because checked is nullable, null counts as unchecked. Both branches set the triangle
        // and the border, so a recycled row never keeps the other row's state.
        if (item.checked == true) {
            holder.setGone(R.id.act_coupon_item_tri_view, false)
            holder.setBackgroundResource(
                R.id.act_coupon_item_iv_container,
                R.drawable.bg_stroke_2_deba92
            )
        } else {
            holder.setGone(R.id.act_coupon_item_tri_view, true)
            holder.setBackgroundResource(
                R.id.act_coupon_item_iv_container,
                R.drawable.bg_stroke_2_fbefcb
            )
        }
    }
}
