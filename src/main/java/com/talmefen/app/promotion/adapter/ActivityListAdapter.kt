package com.talmefen.app.promotion.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.promotion.bean.PromotionListBean
import com.talmefen.app.utils.ImageLoader
import com.lormeren.bmy.R

/**
 * Activity list rows: image, name, end time and a status label.
 */
class ActivityListAdapter() : BaseQuickAdapter<PromotionListBean, BaseViewHolder>(R.layout.item_promotion_list) {

    override fun convert(holder: BaseViewHolder, item: PromotionListBean) {
        val activityImage = holder.getView<ImageView>(R.id.activity_image)
        // The placeholder shows while loading; a null url clears the image a recycled row showed.
        item.url?.let {
            ImageLoader.loadImageWithPlaceholder(context, it, activityImage, R.mipmap.load_empty)
        } ?: ImageLoader.loadImage(context, null, activityImage)
        holder.getView<TextView>(R.id.title).text = item.activityName
        holder.getView<TextView>(R.id.time).text ="截止："+ item.activityEndTime

        // Only codes "0" to "3" set a label; any other value or null leaves it empty.
        holder.getView<TextView>(R.id.status).text = ""
        item.activityStatus?.let {
            when(it){
                "0" ->  holder.getView<TextView>(R.id.status).text = "待开始"
                "1" -> holder.getView<TextView>(R.id.status).text = "进行中"
                "2" -> holder.getView<TextView>(R.id.status).text = "暂停中"
                "3" -> holder.getView<TextView>(R.id.status).text = "已结束"
            }
        }
    }
}
