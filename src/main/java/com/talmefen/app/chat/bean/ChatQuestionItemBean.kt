/*
 * One question category whose mutable itemStatus starts NORMAL and can change in place.
 */
package com.talmefen.app.chat.bean

data class ChatQuestionItemBean(
    val id: String? = null,
    val classificationName: String? = null,
    val classificationLogo: String? = null,
    var itemStatus: ChatQuestionItemStatus = ChatQuestionItemStatus.NORMAL,
)
