package com.talmefen.app.personal.bean

/**
 * 订单支付状态（orderQuery/queryOrderPayStatus）: statusCode 2 is paid.
 */
data class OrderPayStatuBean(
    val statusDesc: String = "",
    val statusCode: Int = -1
)
