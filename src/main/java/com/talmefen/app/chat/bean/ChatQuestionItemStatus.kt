package com.talmefen.app.chat.bean

/**
 * NORMAL is the default that ChatQuestionItemBean gives to each new item.
 */
enum class ChatQuestionItemStatus {
    //被选中的
    SELECTED,
    //未被选中的，正常状态
    NORMAL,
    //未被选中的，不可点击
    DISABLE
}
