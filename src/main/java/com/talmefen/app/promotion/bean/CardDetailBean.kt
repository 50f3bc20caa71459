/*
 * Holds one card's ICCID, participating card type and auto-renewal flag, each nullable.
 */
package com.talmefen.app.promotion.bean

data class CardDetailBean(
    var autoRenewal: Boolean? = false,   // 是否启用自动续充
    var iccid: String? = "",    // 卡ICCID
    var participateCardType: String? = "",   // 参与活动的卡类型
)
