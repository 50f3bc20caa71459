package com.talmefen.app.home.bean

/**
 * 订购套餐详情（orderPay/package/info）. Times start with "yyyy-MM-dd"; amounts are strings: amount is
 * the account balance, packagePrice the package's price.
 */
data class PreCardPackageDetailBean(
    var startTime: String? = "",
    var endTime: String? = "",
    var amount: String? = "",
    var packagePrice: String? = "",
    var orderConfirmation: Boolean? = false,
    var orderConfirmationText: String? = ""
)
