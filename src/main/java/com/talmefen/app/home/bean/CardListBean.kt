/*
 * Holds one card entry with nullable fields; alreadyOpenCard alone defaults to null, the rest to
 * false or empty.
 */
package com.talmefen.app.home.bean

data class CardListBean(
    var autoRenewal: Boolean? = false,
    var iccid: String? = "",
    var participateCardType: String? = "", // 参与的卡类型
    var precharge: Boolean? = false,
    var iccidShort: String? = "",
    var alreadyOpenCard : Boolean? = null
)
