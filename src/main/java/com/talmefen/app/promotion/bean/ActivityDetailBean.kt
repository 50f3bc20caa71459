package com.talmefen.app.promotion.bean

/**
 * Amounts are kept as strings, and rechargeExplain is typed Any, so its shape is open.
 */
data class ActivityDetailBean(
    var activityDetailImagesUrl: String? = "",    //活动详情图片地址
    var activityId: String? = "",    //活动ID
    var activityImagesUrl: String? = "",  //活动图片地址
    var moneyConfigId: String? = "",  //余额返现config ID
    var noticeText: String? = "",  //文案文本
    var payAmount: String? = "",  //需要支付金额
    var rechargeAmountList: List<CommonPromotionListBean>? = ArrayList(), //充值返现列表
    var rechargeExplain: Any? = Any() //活动说明
)
