/*
 * Binds each card package to a flow_item row, filling in the name, status text and expiry, and
 * coloring a StraightLineProgress bar. Colors come in two passes: first packageTypeId picks the
 * bar gradient and the container background, then userStatus styles the status label. For "2"
 * (exhausted) and "3" (pending), the userStatus pass also replaces the bar colors and container
 * background set by the type pass. The bar's fill is bound last from the remaining and used flow
 * values.
 */
package com.talmefen.app.home.adapter

import android.graphics.Color
import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.home.bean.CardPackageMsg
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.widget.StraightLineProgress
import com.lormeren.bmy.R

class CardInfoAdapter(list: MutableList<CardPackageMsg>?) :
    BaseQuickAdapter<CardPackageMsg, BaseViewHolder>(R.layout.flow_item, list) {
    private val tag = "CardInfoAdapter"

    override fun convert(holder: BaseViewHolder, item: CardPackageMsg) {
        holder.setText(R.id.flow_item_num, item.packageTypeName + "：" + item.packageName)
        holder.setText(R.id.flow_item_status, item.packageUseStatus)
        holder.setText(R.id.flow_item_effect_time, "到期时间：" + item.expireTime)
        val view = holder.getView<StraightLineProgress>(R.id.flow_item_progress)
        // Type 1 gets a blue gradient with background one, and type 2 a warm gradient with
        // background two. Any other id only logs an error and sets no colors here.
        when (item.packageTypeId) {
            1 -> {
                view.setStartEndColor(Color.parseColor("#D1F4FF"), Color.parseColor("#9BCAFE"))
                holder.setBackgroundResource(
                    R.id.flow_item_container,
                    R.drawable.bg_flow_item_one
                )
            }
            2 -> {
                view.setStartEndColor(Color.parseColor("#FFE9BD"), Color.parseColor("#FFBEB0"))
                holder.setBackgroundResource(
                    R.id.flow_item_container,
                    R.drawable.bg_flow_item_two
                )
            }
            else -> {
                Log.e(tag, "packageTypeId invalid, the value is " + item.packageTypeId)
            }
        }
        //0待使用，1使用中，2已耗尽，3待生效
        when (item.userStatus) {
            "0" -> {
                holder.setBackgroundResource(
                    R.id.flow_item_status,
                    R.drawable.bg_card_usage_to_be_used
                )
                holder.setTextColor(R.id.flow_item_status, Color.parseColor("#82774F"))
            }
            "1" -> {
                holder.setBackgroundResource(
                    R.id.flow_item_status,
                    R.drawable.bg_card_usage_using
                )
                holder.setTextColor(R.id.flow_item_status, Color.parseColor("#1E9D77"))

            }
            "2" -> {
                holder.setBackgroundResource(
                    R.id.flow_item_status,
                    R.drawable.bg_card_usage_exhaust
                )
                holder.setTextColor(R.id.flow_item_status, Color.parseColor("#999999"))
                //已耗尽view样式不同
                view.setStartEndColor(Color.parseColor("#E1E4E6"), Color.parseColor("#E1E4E6"))
                holder.setBackgroundResource(
                    R.id.flow_item_container,
                    R.drawable.bg_flow_item_three
                )
            }
            "3" -> {
                holder.setBackgroundResource(
                    R.id.flow_item_status,
                    R.drawable.bg_card_usage_to_be_effective
                )
                holder.setTextColor(R.id.flow_item_status, Color.parseColor("#1CABD3"))
                // Pending rows use background one whatever their packageTypeId. They also replace
                // the expiry text set above with the effective time.
                holder.setBackgroundResource(
                    R.id.flow_item_container,
                    R.drawable.bg_flow_item_one
                )
                view.setStartEndColor(Color.parseColor("#D4F2FA"), Color.parseColor("#64D9F9"))
                //待生效的话需要显示生效时间
                holder.setText(R.id.flow_item_effect_time, "生效时间：" + item.effectiveTime)
            }
            // A null userStatus matches this empty branch, so it is not logged as invalid.
            null -> {
            }
            else -> {
                Log.e(tag, "CardPackageMsg userStatus invalid, the value is " + item.userStatus)
            }
        }
        //设置流量包进度
        FlowFormatter.bindProgress(view, item.cmeFlowSurplus, item.cmeFlowUsed)
    }
}
