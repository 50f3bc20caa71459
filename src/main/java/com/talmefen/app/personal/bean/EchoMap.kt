/*
 * Holds a trade's info string and type string, both nullable.
 */
package com.talmefen.app.personal.bean

data class EchoMap(
    var tradeInfo: String?,
    var tradeType: String?
)
