/*
 * Holds an auth way, URL, link flag and error text; every field is nullable.
 */
package com.talmefen.app.home.bean

data class OperatorAuthWay(
    var authWay: Int? = 0,
    var url: String? = "",
    var linkFlag: Boolean? = null,
    var errorDescription: String? = null
)
