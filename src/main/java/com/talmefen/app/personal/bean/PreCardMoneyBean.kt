package com.talmefen.app.personal.bean

/**
 * 卡余额与优惠券金额（card/v4/queryCardBalance）.
 */
data class PreCardMoneyBean(
    var balance: String? = "0",
    var couponAmount: String? = "0"
)
