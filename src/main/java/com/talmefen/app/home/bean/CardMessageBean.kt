package com.talmefen.app.home.bean

/**
 * 下期账单信息（card/queryNextBillMsg）. Flow amounts are in MB.
 */
data class CardMessageBean(
    var billStartDate: String? = "",         // 生效日期
    var boundlessFlag: Boolean? = false,
    var highSpeedFlowSurplus: Int? = 0,
    var flowUsed: Int = 0,
    var flowLeave: Int = 0
)
