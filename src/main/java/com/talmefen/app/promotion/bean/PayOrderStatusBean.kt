package com.talmefen.app.promotion.bean

/**
 * 营销订单状态 Bean
 */
data class PayOrderStatusBean(
    val couponAmount: String = "",
    val statusDesc: String = "",
    val statusCode : Int = -1
)
