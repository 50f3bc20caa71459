/*
 * Holds nullable name, ID number and address fields returned by the phone lookup.
 */
package com.talmefen.app.xizang.bean

data class XzCardBoardInfo(
    val idCardNo: String?,
    val realName: String?,
    val province: String?,
    val city: String?,
    val county: String?,
    val address: String?
)
