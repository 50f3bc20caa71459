/*
 * Holds one card's promotion settings: its ICCID, participating card type, and nullable
 * auto-renewal and prepaid recharge flags.
 */
package com.talmefen.app.promotion.bean

data class CardBean(
    var autoRenewal: Boolean? = false,  // 是否启用自动续充
    var iccid: String? = "",  // 卡ICCID
    var participateCardType: String? = "",  // 参与活动的卡类型
   var precharge: Boolean? = false,// 是否启用预充值
)
