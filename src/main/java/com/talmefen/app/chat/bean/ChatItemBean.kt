/*
 * Holds one chat message; its list view type comes from call type and questions.
 */
package com.talmefen.app.chat.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ChatItemBean(
    val callType: String?,
    val message: String?,
    val messageType: String?,
    val senderNickname: String?,
    val timestamp: Long?,
    val headImgUrl: String?,
    val id: String?,
    val questionList: List<ChatQuestionItemBean>?,
    override val itemType: Int = if (questionList.isNullOrEmpty()) {
        when (callType) {
            "呼出" -> 0
            "呼入" -> 1
            else -> 2
        }
    } else {
        // Any non-empty question list gives type 3, whatever the call type.
        3
    },
) : MultiItemEntity
