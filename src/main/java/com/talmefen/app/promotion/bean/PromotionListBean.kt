package com.talmefen.app.promotion.bean

/**
 * 已参与的营销活动. activityStatus: "0" 待开始, "1" 进行中, "2" 暂停中, "3" 已结束.
 */
data class PromotionListBean(
    var url: String? = "",
    var activityName: String? = "",
    var activityEndTime: String? = "",
    var activityStatus: String? = ""
)
