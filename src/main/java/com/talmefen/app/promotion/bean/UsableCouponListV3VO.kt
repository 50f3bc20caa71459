package com.talmefen.app.promotion.bean

/**
 * 订单可用优惠券. canSelect and selectItem are set by the coupon list as the rules allow.
 */
data class UsableCouponListV3VO(
    var couponId: String? = "",
    var couponAmount: String? = "",
    var couponName: String? = "",
    var couponExpireTime: String? = "",
    var canSelect: Boolean = true,
    var selectItem: Boolean = false
)
