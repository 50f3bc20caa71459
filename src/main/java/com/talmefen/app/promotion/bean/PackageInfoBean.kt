package com.talmefen.app.promotion.bean

/**
 * Promotion Package Info Bean - 营销包信息 Bean
 */
data class PackageInfoBean(
    var effectType: String? = "",
    var endTime: String? = "",
    var iccid: String? = "",
    var startTime: String? = "",
    var autoRenewal: Boolean? = false,
    var orderConfirmation: Boolean? = false,
    var orderConfirmationText: String? = ""
)
