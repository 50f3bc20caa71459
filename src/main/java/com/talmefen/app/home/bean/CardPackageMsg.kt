/*
 * Mutable record of one card package: its ICCID, flow counts, validity time strings, type and
 * status text.
 */
package com.talmefen.app.home.bean

data class CardPackageMsg(
    var cmeFlowCount: Int,
    var cmeFlowSurplus: Int,
    var cmeFlowUsed: Int,
    var effectiveTime: String?,
    var expireTime: String?,
    var iccid: String,
    var packageName: String?,
    var packageTypeName: String?,
    var packageTypeId: Int,
    var packageUseStatus: String?,
    var userStatus: String?
)
