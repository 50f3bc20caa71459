package com.talmefen.app.login.bean

/**
 * 登录结果: the token sent with every request and the user identity the session keeps.
 */
data class TokenBean(
    var token: String? = "",
    var userId: String? = "",
    var appUserId: String? = "",
    var userNo: String? = "",
    var mobile: String? = ""
)
