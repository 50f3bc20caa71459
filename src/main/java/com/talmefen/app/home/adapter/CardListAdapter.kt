/*
 * Shows card rows with a short card code and a pre-charge marker, and keeps one highlighted row in
 * selectedView across clicks. A click clears the old highlight, may toggle the clicked view's
 * selected state, calls clickAction, and then makes the clicked layout the new highlighted
 * selectedView. setSelectable decides whether the toggle step runs. Until setClickAction is
 * called, clicks still move the highlight but report to a no-op.
 */
package com.talmefen.app.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.home.bean.CardListBean
import com.lormeren.bmy.R

class CardListAdapter(list: MutableList<CardListBean>?) :
    BaseQuickAdapter<CardListBean, BaseViewHolder>(R.layout.item_home_card_list, list) {
    private var clickAction: Function1<in CardListBean, Unit> = {}
    var selectedView: LinearLayout? = null
    private var selectable = true

    fun setClickAction(action: (CardListBean) -> Unit) {
        clickAction = action
    }

    /**
     * In the shown binding, itemLayout and v are the same ll_content view. The last three steps
     * always move the highlight to itemLayout, whether or not selectable is set.
     */
    private fun onItemClick(
        item: CardListBean,
        itemLayout: LinearLayout?,
        v: View?
    ) {
        selectedView?.setSelected(false)
        selectedView?.background = null
        if (selectable) {
            updateSelectedBackground(v!!)
            v.isSelected = !v.isSelected
        }
        clickAction.invoke(item)
        selectedView = itemLayout
        selectedView?.setSelected(true)
        selectedView?.setBackgroundResource(R.drawable.bg_home_bottom_item_select)
    }

    fun updateSelectedBackground(row: View) {
        if (!row.isSelected) {
            selectedView?.setBackgroundResource(R.drawable.bg_home_bottom_item_select)
        } else {
            selectedView?.background = null
        }
    }

    override fun convert(holder: BaseViewHolder, item: CardListBean) {
        // Prefers iccidShort and otherwise shows the last 10 characters of iccid, so a 20-digit
        // iccid shows only its final ten. A null iccid shows nothing.
        if (!TextUtils.isEmpty(item.iccidShort)) {
            holder.getView<TextView>(R.id.tv_code).setText(item.iccidShort)
        } else {
            holder.getView<TextView>(R.id.tv_code)
                .setText(item.iccid?.takeLast(10))
        }

        // 预充卡标识
        val preChargeSign = holder.getView<ImageView>(R.id.pre_charge_sign)
        if (item.precharge == true) {
            preChargeSign.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            preChargeSign.visibility = View.INVISIBLE
        }

        val view = holder.getView<LinearLayout>(R.id.ll_content)
        // The listener is reattached on every bind because holders are recycled, so a click always
        // reports the item currently bound to that row.
        view.setOnClickListener { v -> onItemClick(item, view, v) }
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }
}
