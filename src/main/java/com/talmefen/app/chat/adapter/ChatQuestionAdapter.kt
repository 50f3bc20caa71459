/*
 * Binds question cards whose look depends on status: SELECTED gets the selected background with
 * black text, DISABLE gets the unselected background with grey text, and any other status gets the
 * normal background. Statuses are set by ChatAdapter's selection callback. Each card also shows an
 * optional logo and a title.
 */
package com.talmefen.app.chat.adapter

import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.chat.bean.ChatQuestionItemBean
import com.talmefen.app.chat.bean.ChatQuestionItemStatus
import com.talmefen.app.utils.ImageLoader
import com.talmefen.app.utils.ResourceUtils
import com.lormeren.bmy.R

class ChatQuestionAdapter(data: MutableList<ChatQuestionItemBean>) :
    BaseQuickAdapter<ChatQuestionItemBean, BaseViewHolder>(R.layout.item_chat_question, data) {

    override fun convert(holder: BaseViewHolder, item: ChatQuestionItemBean) {
        //处理背景
        val bgContainer = holder.getView<ConstraintLayout>(R.id.item_chat_question_container)
        val tvTitle = holder.getView<TextView>(R.id.item_chat_question_title)
        when (item.itemStatus) {
            ChatQuestionItemStatus.SELECTED -> {
                bgContainer.setBackgroundResource(R.mipmap.bg_question_selected)
                tvTitle.setTextColor(ResourceUtils.getColor(R.color.black_text_color))
            }
            ChatQuestionItemStatus.DISABLE -> {
                bgContainer.setBackgroundResource(R.drawable.bg_question_unselected_radius_5)
                tvTitle.setTextColor(ResourceUtils.getColor(R.color.grey_text_color_tip))
            }
            else -> {
                bgContainer.setBackgroundResource(R.drawable.bg_question_normal_radius_5)
                tvTitle.setTextColor(ResourceUtils.getColor(R.color.black_text_color))
            }
        }

        //显示图片
        val iv = holder.getView<AppCompatImageView>(R.id.item_chat_question_iv)
        // A null logo skips loading, so a recycled holder may still show an earlier image.
        item.classificationLogo?.also {
            ImageLoader.loadImage(context, it, iv)
        }
        // A null name shows an empty title.
        holder.setText(R.id.item_chat_question_title, item.classificationName?:"")
    }
}
