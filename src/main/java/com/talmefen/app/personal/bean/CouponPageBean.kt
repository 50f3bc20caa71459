package com.talmefen.app.personal.bean

/**
 * 我的优惠券分页（userCoupon/page）: one page of the card's coupons.
 */
class CouponPageBean(
    val current: Int = 1,
    val pages: Int = 0,
    val records: List<CouponBean>? = null
)
