/*
 * One coupon as nullable strings for amount, times, status and ids; only selectItem is non-null,
 * defaulting to false.
 */
package com.talmefen.app.personal.bean

data class CouponBean(
    var couponAmount: String?,
    var couponName: String?,
    var customerId: String?,
    var effectiveTime: String?,
    var expireTime: String?,
    var iccid: String?,
    var id: String?,
    var status: String?,
    var usedTime: String?,
    var selectItem:Boolean =false
)
