package com.talmefen.app.personal.bean

/**
 * @Description: 身份证信息修改
 */

data class IdInfoBean(
    var idCardNo: String?,
    var realName: String?,
    var certificate: String?,
    var reason: String?,
    var participate: Boolean = false
)
