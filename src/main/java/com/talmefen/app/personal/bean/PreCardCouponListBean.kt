package com.talmefen.app.personal.bean

/**
 * 预充值卡优惠券（user/account/balance/precharge/detail/coupon）. No field of it is read yet.
 */
class PreCardCouponListBean
