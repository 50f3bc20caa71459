package com.talmefen.app.personal.bean

/**
 * 投诉与反馈（wechat/queryQuestion）: what the user wrote, when, and how far it has been handled.
 */
class QuestionBean {
    var content: String? = null
    var time: String? = null
    var state: String? = null
}
