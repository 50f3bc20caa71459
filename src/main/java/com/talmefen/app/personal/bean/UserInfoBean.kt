package com.talmefen.app.personal.bean

/**
 * 用户账户信息（user/account/query）. balance is in cents.
 */
data class UserInfoBean(
    var userId: String? = "",
    var status: Int? = 0,
    var mobile: String? = "",
    var balance: String? = "0",
    var appUserId: String? = "",
    var userNo: String? = ""
)
