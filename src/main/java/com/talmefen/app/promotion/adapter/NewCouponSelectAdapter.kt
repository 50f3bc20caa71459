/*
 * Lists usable coupons with multi-select limited by coupon rules. A selection may only grow within
 * a rule whose couponIdList contains all the selected ids. The adapter holds the rule list, the
 * selected ids and the ids still selectable. Every accepted click, and every applySelectedCoupons
 * call, rewrites each item's canSelect and selectItem from these before a full refresh.
 * setCouponRules must run first, since toggling and recomputing do nothing while the rules are
 * empty. After each accepted click, the listener receives the selected items.
 */
package com.talmefen.app.promotion.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.base.MyBaseAdapter
import com.talmefen.app.promotion.bean.CouponRuleV3VO
import com.talmefen.app.promotion.bean.UsableCouponListV3VO
import com.lormeren.bmy.R

class NewCouponSelectAdapter :
    MyBaseAdapter<UsableCouponListV3VO, BaseViewHolder>(R.layout.item_select_coupon) {

    /**
     * Each rule's couponIdList is one allowed combination; the list stays empty until
     * setCouponRules is called.
     */
    private var couponRules: List<CouponRuleV3VO> = ArrayList()
    /**
     * Keeps ids in the order they were chosen, and that order carries into the list passed to the
     * selection listener.
     */
    private var selectedCouponIds: MutableList<String> = ArrayList()
    private var selectedCoupons: MutableList<UsableCouponListV3VO> = ArrayList()
    private var selectionListener: (List<UsableCouponListV3VO>) -> Unit = {}
    /**
     * Holds the union of couponIdList over every rule containing all selected ids, or over all
     * rules when nothing is selected; when empty, every row is greyed out.
     */
    private var selectableCouponIds: MutableSet<String> = mutableSetOf()


    override fun convert(holder: BaseViewHolder, item: UsableCouponListV3VO) {
        val llSel: LinearLayout? = holder.getView(R.id.ll_sel)
        val checkBox: ImageView = holder.getView(R.id.cb_select)
        holder.getView<TextView>(R.id.tv_num).text = item.couponAmount
        holder.getView<TextView>(R.id.tv_name).text = item.couponName
        holder.getView<TextView>(R.id.tv_time).text = item.couponExpireTime + "到期"
        // Clicks on rows whose canSelect is false do nothing.
        llSel?.setOnClickListener {
            if (item.canSelect) {
                toggleCouponSelection(item)
                // Example with rules [A,B] and [A,C]: selecting A leaves A, B and C selectable,
                // and then selecting B narrows this to A and B, so C turns grey. If no rule
                // contains the whole selection, every row is unchecked and greyed out.
                if (selectableCouponIds.size > 0) {
                    data.forEach {
                        if (selectableCouponIds.contains(it.couponId)) {
                            it.canSelect = true
                        } else it.canSelect = false
                        if (selectedCouponIds.contains(it.couponId)) {
                            it.selectItem = true
                        } else it.selectItem = false
                    }
                } else {
                    data.forEach {
                        it.selectItem = false
                        it.canSelect = false
                    }
                }
                notifyDataSetChanged()
                // Rebuilt on each click by walking selectedCouponIds, so order follows selection.
                // An id with no matching item is skipped, and items sharing a couponId are each
                // added.
                selectedCoupons.clear()
                selectedCouponIds.forEach { selectedCouponId ->
                    data.forEach {
                        if (it.couponId == selectedCouponId) {
                            selectedCoupons.add(it)
                        }
                    }
                }
                // 通知选择变化
                selectionListener.invoke(selectedCoupons)
            }
        }

        // Sets both the checkbox image and the text colors in each branch, so recycled rows match
        // the item's current flags.
        if (item.selectItem) {
            checkBox.setImageResource(R.mipmap.sel_check_red)
        } else {
            checkBox.setImageResource(R.mipmap.unsel_check_red)
        }
        if (!item.canSelect) {
            holder.getView<TextView>(R.id.tv_num).setTextColor(Color.parseColor("#ff999999"))
            holder.getView<TextView>(R.id.tv_money_info)
                .setTextColor(Color.parseColor("#ff999999"))
            holder.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#ff999999"))
            holder.getView<TextView>(R.id.tv_time).setTextColor(Color.parseColor("#ff999999"))
        } else {
            holder.getView<TextView>(R.id.tv_num).setTextColor(Color.parseColor("#fff6503a"))
            holder.getView<TextView>(R.id.tv_money_info)
                .setTextColor(Color.parseColor("#fff6503a"))
            holder.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#ff333333"))
            holder.getView<TextView>(R.id.tv_time).setTextColor(Color.parseColor("#ff999999"))
        }
    }

    fun toggleCouponSelection(dataBean: UsableCouponListV3VO) {
        // With no rules nothing changes here, and the click handler then reapplies whatever
        // selectableCouponIds already holds.
        if (couponRules.isEmpty()) return
        if (selectedCouponIds.contains(dataBean.couponId)) {
            // After a removal, an empty selection reopens the ids of all rules; otherwise only
            // rules still containing every remaining id count.
            selectedCouponIds.remove(dataBean.couponId!!)
            selectableCouponIds.clear()
            if (selectedCouponIds.size > 0) {
                couponRules.forEach { rule ->
                    if (rule.couponIdList.containsAll(selectedCouponIds)) {
                        selectableCouponIds.addAll(rule.couponIdList)
                    }
                }
            } else {
                couponRules.forEach { rule ->
                    selectableCouponIds.addAll(rule.couponIdList)
                }
            }
        } else {
            // An id already selected is routed to removal by the contains check above, so it is
            // never added twice. Adding narrows the selectable ids to rules that contain the whole
            // new selection.
            selectedCouponIds.add(dataBean.couponId!!)
            selectableCouponIds.clear()
            couponRules.forEach { rule ->
                if (rule.couponIdList.containsAll(selectedCouponIds)) {
                    selectableCouponIds.addAll(rule.couponIdList)
                }
            }
        }
    }

    /**
     * Runs the same recomputation as toggleCouponSelection without changing the selection. It
     * leaves item flags alone and does not refresh the list.
     */
    fun updateSelectableCoupons() {
        if (couponRules.isEmpty()) return
        selectableCouponIds.clear()
        if (selectedCouponIds.size > 0) {
            couponRules.forEach { rule ->
                if (rule.couponIdList.containsAll(selectedCouponIds)) {
                    selectableCouponIds.addAll(rule.couponIdList)
                }
            }
        } else {
            couponRules.forEach { rule ->
                selectableCouponIds.addAll(rule.couponIdList)
            }
        }
    }

    fun setSelectionListener(listener: (List<UsableCouponListV3VO>) -> Unit) {
        this.selectionListener = listener
    }

    fun setCouponRules(rules: List<CouponRuleV3VO>) {
        this.couponRules = rules
    }

    /**
     * 应用默认选择的优惠券ID列表
     * @param couponIds 要默认选择的优惠券ID字符串（用逗号分隔）
     */
    fun applySelectedCoupons(couponIds: String) {
        if (couponIds.isNotEmpty()) {
            selectedCouponIds.clear()
            // Splits on commas without trimming, so "a,b" selects ids a and b. The ids are not
            // checked against the rules; if no rule holds them all, every row ends up unchecked
            // and unselectable.
            selectedCouponIds.addAll(couponIds.split(","))
            selectableCouponIds.clear()
            updateSelectableCoupons()
            if (selectableCouponIds.size > 0) {
                data.forEach {
                    if (selectableCouponIds.contains(it.couponId)) {
                        it.canSelect = true
                    } else it.canSelect = false
                    if (selectedCouponIds.contains(it.couponId)) {
                        it.selectItem = true
                    } else it.selectItem = false
                }
            } else {
                data.forEach {
                    it.selectItem = false
                    it.canSelect = false
                }
            }
            notifyDataSetChanged()
        }else{
            selectedCouponIds.clear()
            selectableCouponIds.clear()
            updateSelectableCoupons()
            if (selectableCouponIds.size > 0) {
                data.forEach {
                    if (selectableCouponIds.contains(it.couponId)) {
                        it.canSelect = true
                    } else it.canSelect = false
                    if (selectedCouponIds.contains(it.couponId)) {
                        it.selectItem = true
                    } else it.selectItem = false
                }
            } else {
                data.forEach {
                    it.selectItem = false
                    it.canSelect = false
                }
            }
            notifyDataSetChanged()
        }
    }
}
