/*
 * Pairs a bonus amount with its threshold amount, both kept as strings.
 */
package com.talmefen.app.promotion.bean

class CommonPromotionItemBean(
    var amount: String? = "",      // 赠送金额
    var thresholdAmount: String? = ""      // 门槛金额
)
