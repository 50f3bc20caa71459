package com.talmefen.app.promotion.bean

/**
 * Promotion package bill package list Bean - 营销账单-营销包 list
 */
data class PromotionBillPackageListBean(
    var balance: String? = "",
    var balanceType: String? = "",
    var cardActivityTypeEnum: String? = "",
    var iccid: String? = "",
    var noticeText: String? = "",
    var packageDateList: List<PromotionPackageBean>? = ArrayList(),
    var showActivityEntrance: Boolean? = false,
    var iccidShort: String? = "",
    var packageNameShowType: Int? = 0,
    var showType: Int? = -1,
    var headGroupPackageDataList: List<DataClassificationItemBean>? = ArrayList(),
    var activityId: String? = ""
)
