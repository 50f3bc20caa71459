/*
 * Holds balance, coupon, minimum and rebate amounts as strings plus a nullable autoRenewal flag;
 * every parameter has a default, so it can be built with no arguments.
 */
package com.talmefen.app.promotion.bean

data class OrderBalanceBean(
    var accountBalance: String = "",
    var autoRenewal: Boolean? = false,
    var cardBalance: String = "",
    //区分购买与充值所传参数符号
    var balanceType: String = "",
    var couponId: String = "",
    var couponTotalAmount: String = "",
    var minBalance: String = "",
    var minimumAmount: String = "",
    //充送值金额
    var rebateAmount: String = "",
)
