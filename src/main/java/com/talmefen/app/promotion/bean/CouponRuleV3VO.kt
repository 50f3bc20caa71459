/*
 * Groups coupon ids with a total amount string and a nullable selection flag.
 */
package com.talmefen.app.promotion.bean

data class CouponRuleV3VO (
    var couponIdList:List<String> = emptyList(),
    var couponTotalAmount:String= "",

    var selected:Boolean?=false

)
