package com.talmefen.app.personal.bean

/**
 * 余额信息: the account balance and, for a pre-charge card, the card's money and coupon amount (yuan).
 */
data class BalanceBean(
    val moneyPlatform: String = "0",
    val moneyCard: String = "0",
    val moneyCoupon: String = "0"
)
