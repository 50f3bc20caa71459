/*
 * Shows one emotion image per grid cell, taking the drawable resource id straight from each
 * EmotionBean with no text or click handling.
 */
package com.talmefen.app.chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.chat.bean.EmotionBean
import com.lormeren.bmy.R

class EmotionAdapter(list: MutableList<EmotionBean>) :
    BaseQuickAdapter<EmotionBean, BaseViewHolder>(R.layout.item_emotion, list) {

    override fun convert(holder: BaseViewHolder, item: EmotionBean) {
        holder.setImageResource(R.id.emotion_item_iv, item.res)
    }
}
