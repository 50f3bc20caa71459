/*
 * Bundles mutable lists of CouponRuleV3VO groups and UsableCouponListV3VO entries, each starting
 * empty.
 */
package com.talmefen.app.promotion.bean

data class CouponUsableListBean(
    var couponRuleV3VOList: MutableList<CouponRuleV3VO> = mutableListOf(),
    var usableCouponListV3VOList: MutableList<UsableCouponListV3VO> = mutableListOf(),
)
