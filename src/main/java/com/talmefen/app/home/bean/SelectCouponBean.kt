package com.talmefen.app.home.bean

/**
 * 可用优惠券（userCoupon/available/list）. selectItem is the list's own selection mark.
 */
data class SelectCouponBean(
    var couponId: String = "",
    var couponAmount: String? = "",
    var couponName: String? = "",
    var couponValidity: String? = "",
    var selectItem: Boolean = false
)
