package com.talmefen.app.chat.bean

/**
 * itemStatus is a var inside the constructor, so changing it changes equals and hashCode. It
 * starts as NORMAL.
 */
data class ChatQuestionItemBean(
    val id: String?,
    val classificationName: String?,
    val classificationLogo: String?,
    var itemStatus: ChatQuestionItemStatus = ChatQuestionItemStatus.NORMAL,
)
