package com.talmefen.app.promotion.bean

//常规促销列表
class CommonPromotionListBean(
    var couponAmount: String = "",
    var couponInfoList: MutableList<CommonPromotionItemBean> = mutableListOf(),
    var immediateAmount: String = "",
    var moneyConfigId: String = "",
    var rechargeAmount: String = "",
    var thresholdFlag: Boolean? = false,
    var selectItem: Boolean = false,
    var activityDetailImageId:String="",
    var activityIntro:String="",
    var activityMainImageId:String="",
    var checked:Boolean?=false,
)
