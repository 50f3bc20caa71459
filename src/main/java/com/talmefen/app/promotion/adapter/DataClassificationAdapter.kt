/*
 * Binds classification tabs whose highlight comes from each item's checked flag. The adapter keeps
 * no selection of its own, so moving the highlight means changing checked on the items and
 * rebinding them.
 */
package com.talmefen.app.promotion.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.promotion.bean.DataClassificationItemBean
import com.talmefen.app.utils.ResourceUtils
import com.lormeren.bmy.R

class DataClassificationAdapter : BaseQuickAdapter<DataClassificationItemBean, BaseViewHolder>(R.layout.item_data_classification) {

    override fun convert(holder: BaseViewHolder, item: DataClassificationItemBean) {
        holder.setText(R.id.item_data_classification_name, item.head)
        // The == true comparison sends a null checked to the unselected branch. Both branches
        // reset the background, text color and triangle view, so a recycled row never keeps a
        // stale highlight.
        if (item.checked == true) {
            holder.setBackgroundResource(R.id.item_data_classification_name, R.drawable.bg_app_color_radius_4)
            holder.setVisible(R.id.item_data_classification_tri_view, true)
            holder.setTextColor(R.id.item_data_classification_name, ResourceUtils.getColor(R.color.white))
        } else {
            holder.setBackgroundResource(R.id.item_data_classification_name, R.drawable.bg_f7f7f7_radius_4)
            holder.setTextColor(R.id.item_data_classification_name, ResourceUtils.getColor(R.color.grey_text_color))
            holder.setVisible(R.id.item_data_classification_tri_view, false)
        }
    }
}
