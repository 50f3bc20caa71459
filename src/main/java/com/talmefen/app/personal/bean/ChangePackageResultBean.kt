/*
 * Package change result: effect time, old and new names; implements Serializable.
 */
package com.talmefen.app.personal.bean

import java.io.Serializable

data class ChangePackageResultBean(
    var effectTime: String? = "",
    var newPackageName: String? = "",
    var oldPackageName: String? = ""
):Serializable
