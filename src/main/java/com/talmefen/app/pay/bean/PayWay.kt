package com.talmefen.app.pay.bean

/**
 * 支付方式: code "1" 微信, "2" 支付宝, "3" 余额, "6" 云快付. checked marks the chosen one.
 */
data class PayWay(
    var code: String? = "",
    var desc: String? = "",
    var checked: Boolean? = false
)
