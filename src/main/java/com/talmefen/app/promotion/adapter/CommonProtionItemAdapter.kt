/*
 * Binds promotion coupon rows in one of two styles, with threshold or without. The style comes
 * from one adapter-wide flag rather than from each item, so all rows share it. convert reads
 * hasThreshold on every bind, so setHasThreshold must be called before data is shown, or followed
 * by a refresh, for visible rows to change.
 */
package com.talmefen.app.promotion.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.base.MyBaseAdapter
import com.talmefen.app.promotion.bean.CommonPromotionItemBean
import com.lormeren.bmy.R

class CommonProtionItemAdapter :
    MyBaseAdapter<CommonPromotionItemBean, BaseViewHolder>(R.layout.item_promoyion_coupon_list) {

    /**
     * Defaults to false, so every row uses the no-threshold style until setHasThreshold(true) is
     * called.
     */
    private var hasThreshold: Boolean = false

    override fun convert(holder: BaseViewHolder, item: CommonPromotionItemBean) {
        // Each branch sets the label, colors and backgrounds on every view it touches, so a row
        // recycled from the other style is fully overwritten. coupon_info visibility is set in
        // both branches for the same reason.
        if (hasThreshold){
            holder.getView<TextView>(R.id.tv_top).text="满减券"
            holder.getView<TextView>(R.id.tv_top).setTextColor(Color.parseColor("#FF926358"))
            holder.getView<TextView>(R.id.tv_top).setBackgroundResource(R.drawable.threshold_shape)
            holder.getView<LinearLayout>(R.id.ll_coupon).setBackgroundResource(R.drawable.reduction_item_shape)
            holder.getView<TextView>(R.id.coupon_info).visibility=View.VISIBLE
            holder.getView<TextView>(R.id.coupon_money_icon).setTextColor(Color.parseColor("#FF61372D"))
            holder.getView<TextView>(R.id.coupon_money_icon).setTextColor(Color.parseColor("#FF61372D"))
            holder.getView<TextView>(R.id.coupon_money).text=item.amount
            // Builds the condition text from thresholdAmount, e.g. a thresholdAmount of 100 yields
            // 满100可用.
            holder.getView<TextView>(R.id.coupon_info).text="满"+item.thresholdAmount+"可用"
        }else{
            holder.getView<TextView>(R.id.tv_top).text="无门槛"
            holder.getView<TextView>(R.id.tv_top).setTextColor(Color.parseColor("#FF55431E"))
            holder.getView<TextView>(R.id.tv_top).setBackgroundResource(R.drawable.no_threshold_shape)
            holder.getView<LinearLayout>(R.id.ll_coupon).setBackgroundResource(R.drawable.not_reduction_item_shape)
            holder.getView<TextView>(R.id.coupon_money_icon).setTextColor(Color.parseColor("#FF55431E"))
            holder.getView<TextView>(R.id.coupon_money_icon).setTextColor(Color.parseColor("#FF55431E"))
            holder.getView<TextView>(R.id.coupon_info).visibility=View.GONE
            holder.getView<TextView>(R.id.coupon_money).text=item.amount
        }

    }
     /**
      * Only stores the flag and triggers no refresh, so rows already bound keep their old style
      * until they are rebound.
      */
     fun setHasThreshold(hasThreshold: Boolean) {
         this.hasThreshold = hasThreshold
     }
}
