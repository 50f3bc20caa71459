/*
 * Holds account, card and coupon balances as nullable strings defaulting to "0".
 */
package com.talmefen.app.personal.bean

data class CardBalanceBean(
    val accountBalance:String?="0",
    val cardBalance:String?="0",
    val iccid:String = "",
    val precharge:Boolean?=false,
    val couponAmount:String?="0"
)
