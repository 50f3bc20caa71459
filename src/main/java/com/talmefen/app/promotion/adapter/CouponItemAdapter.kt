/*
 * Binds each coupon row by writing only its amount into single_coupon_view_money; every other view
 * in coupon_item keeps its layout defaults.
 */
package com.talmefen.app.promotion.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.promotion.bean.CommonPromotionItemBean
import com.lormeren.bmy.R

class CouponItemAdapter : BaseQuickAdapter<CommonPromotionItemBean, BaseViewHolder>(R.layout.coupon_item) {
    override fun convert(holder: BaseViewHolder, item: CommonPromotionItemBean) {
        holder.setText(R.id.single_coupon_view_money,item.amount);
    }

}
