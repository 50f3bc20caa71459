/*
 * Renders recharge offers and keeps one of them selected. Each offer shows its amount, immediate
 * credit and coupon total, plus a nested horizontal list of its coupons. Rows with thresholdFlag
 * get the reduction styling, which is also passed to that row's coupon adapter and reused when
 * painting the selected state. Selection lives in selectedPosition plus each bean's selectItem
 * flag. A click updates both and calls notifyDataSetChanged, so every row repaints from them.
 */
package com.talmefen.app.promotion.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.base.MyBaseAdapter
import com.talmefen.app.promotion.bean.CommonPromotionListBean
import com.talmefen.app.utils.FlowFormatter
import com.lormeren.bmy.R

class CommonPromotionAdapter :
    MyBaseAdapter<CommonPromotionListBean, BaseViewHolder>(R.layout.item_common_promotion) {

    private var clickAction: (bean: CommonPromotionListBean) -> Unit = {

    }

    /**
     * Overwritten on each bind from the bound item's thresholdFlag and read later in the same
     * convert call. It therefore describes the row currently being bound.
     */
    private var hasReduction: Boolean = false

    /**
     * Index of the chosen offer in data, or -1 before any click. While it is -1, every row shows
     * the unselected icon and background.
     */
    private var selectedPosition = -1


    override fun convert(holder: BaseViewHolder, item: CommonPromotionListBean) {
        val llRoot = holder.getView<LinearLayout>(R.id.ll_promotion)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        // A new coupon adapter and layout manager are created on every bind, so the nested list is
        // filled only from this item's couponInfoList.
        val couponAdapter = CommonProtionItemAdapter()
        holder.getView<TextView>(R.id.tv_title).text =
            "充值${item.rechargeAmount?.toDouble()?.let { FlowFormatter.formatNumber(it) }}元"
        item.immediateAmount?.let {
            // A zero credit shows just 立即到账. Otherwise the amount is followed by " + " so it reads
            // on into the coupon text in tv_info_more. For example, a credit of 50 and a coupon of
            // 20 give the formatted 50 with 元 + beside the formatted 20 with 元优惠券.
            if (it.toDouble() == 0.0) {
                holder.getView<TextView>(R.id.tv_info).text = "立即到账"
            } else {
                holder.getView<TextView>(R.id.tv_info).text =
                    "立即到账${FlowFormatter.formatNumber(it.toDouble())}元 + "
            }
        } ?: run { holder.getView<TextView>(R.id.tv_info).text = "" }
        item.couponAmount?.let {
            holder.getView<TextView>(R.id.tv_info_more).text =  "${FlowFormatter.formatNumber(it.toDouble())}元优惠券"
        } ?: run { holder.getView<TextView>(R.id.tv_info_more).text = "" }
        holder.getView<TextView>(R.id.tv_money).text = "￥${item.rechargeAmount?.toDouble()?.let { FlowFormatter.formatNumber(it) }}"

        if (item.thresholdFlag == true) {
            hasReduction = true
            holder.getView<LinearLayout>(R.id.top_ll).setBackgroundResource(R.drawable.reduction_shape)
            holder.getView<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#FF600F15"))
            couponAdapter.setHasThreshold(true)
        }else{
            holder.getView<LinearLayout>(R.id.top_ll).setBackgroundResource(R.drawable.not_reduction_shape)
            holder.getView<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#FF60450F"))
            couponAdapter.setHasThreshold(false)
            hasReduction = false
        }

        val couponList = holder.getView<RecyclerView>(R.id.coupon_list)
        // Touches on the coupon list are not consumed here
        couponList.setOnTouchListener { _, _ -> false }
        couponList.layoutManager = layoutManager
        couponList.adapter = couponAdapter
        couponAdapter.setList(item.couponInfoList)

        llRoot.setOnClickListener {
            // Only a click on a different row changes state. The previous row's flag is flipped
            // off, the action runs, and the new row is recorded and flipped on. Clicking the
            // selected row again only refreshes the list.
            if (selectedPosition != getItemPosition(item)) {
                if (selectedPosition != -1) {
                    data[selectedPosition].selectItem = !data[selectedPosition].selectItem
                }
                clickAction(item)
                selectedPosition = getItemPosition(item)
                item.selectItem = !item.selectItem
            }
            notifyDataSetChanged()
        }

        if (selectedPosition != -1) {
            if (item.selectItem) {
                if (hasReduction) {
                    ivSelect.setImageResource(R.mipmap.reduction_promotion_selected)
                    llRoot.setBackgroundResource(R.drawable.reduction_select_shape)
                } else {
                    ivSelect.setImageResource(R.mipmap.promotion_selected)
                    llRoot.setBackgroundResource(R.drawable.not_reduction_select_shape)
                }
            } else {
                ivSelect.setImageResource(R.mipmap.promotiom_unselect)
                llRoot.setBackgroundResource(R.drawable.bg_home_top_shape)
            }
        } else {
            ivSelect.setImageResource(R.mipmap.promotiom_unselect)
            llRoot.setBackgroundResource(R.drawable.bg_home_top_shape)
        }
    }

    fun setClickAction(action: (bean: CommonPromotionListBean) -> Unit){
        this.clickAction = action
    }
}
