/*
 * A code and description with a show flag; code defaults to "-1".
 */
package com.talmefen.app.personal.bean

data class DescBean(
    var code :String?="-1",
    var desc :String?="",
    var show :Boolean =false
)
