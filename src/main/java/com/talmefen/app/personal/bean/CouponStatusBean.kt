/*
 * Pairs a coupon status code with its name, both nullable.
 */
package com.talmefen.app.personal.bean

data class CouponStatusBean(
    var couponStatusCode: String?,
    var couponStatusName: String?,
)
