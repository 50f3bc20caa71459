package com.talmefen.app.home.bean

/**
 * 当前卡信息（card/v4/queryCardMsg）. Flow amounts are in MB; flowUsed and flowLeave default to 0.
 */
data class CardInfoBean(
    var billEndDate: String? = "",           // 到期日期
    var boundlessFlag: Boolean? = false,     // 是否不限量
    var highSpeedFlowSurplus: Int? = 0,      // 不限量卡剩余高速流量
    var flowUsed: Int = 0,
    var flowLeave: Int = 0,
    var popOperateType: String? = "",        // 弹窗类型
    var popText: String? = "",
    var popBtnName: String? = "",
    var activityPopupImagesPlace: String? = "",
    var cardActivityId: String? = "",
    var realNameTag: Int = -1,               // 0 应用内实名，1 运营商实名
    var realNameStatus: String? = "",
    var operatorAuthWay: OperatorAuthWay? = null
)
