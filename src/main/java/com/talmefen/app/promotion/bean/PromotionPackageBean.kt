package com.talmefen.app.promotion.bean

/**
 * 营销套餐. billType "3" is a day package; cornerMark 1-3 picks the badge; selectItem is the
 * list's own selection mark.
 */
data class PromotionPackageBean(
    var packageId: String? = "",
    var agentPackageId: String? = "",
    var agentId: String? = "",
    var agentPackageName: String? = "",
    var flowValue: String? = "",
    var packTypeStr: String? = "",          // 套餐类型，如"加餐包"
    var validityDate: String? = "",
    var validityDateExplain: String? = "",
    var billType: String = "",
    var billExplain: String? = "",
    var salePrice: String? = "",            // 原价
    var bottomPrice: String? = "",          // 券后价
    var cornerMark: Int? = null,
    var selectItem: Boolean = false
)
