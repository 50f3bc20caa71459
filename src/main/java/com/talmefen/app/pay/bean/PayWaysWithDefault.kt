package com.talmefen.app.pay.bean

/**
 * 支付方式列表及默认支付方式的 code.
 */
data class PayWaysWithDefault(
    var list: List<PayWay>? = null,
    var defaultFlowPayType: String? = ""
)
