package com.talmefen.app.personal.bean

/**
 * 最新版本信息（app/version）. versionCode is a number in a string, e.g. "12".
 */
data class VersionBean(
    var versionCode: String? = null,
    var forceUpdateFlag: Boolean? = false,
    var updateContent: String? = "",
    var updateUrl: String? = ""
)
