package com.milarix.basemvvm.network

/**
 * The envelope every server answer comes in: code "200" is success, msg tells why not, data is
 * the payload.
 */
open class BaseResponse<out T>(val code: String? = null, val msg: String? = null, val data: T? = null) {
    fun isSuccess(): Boolean = code == "200"
}
