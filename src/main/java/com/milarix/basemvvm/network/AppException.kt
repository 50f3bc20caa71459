package com.milarix.basemvvm.network

/**
 * A failed request: the server's business code, or the HTTP status, with the message to show.
 */
class AppException(val code: String, val errorMsg: String) : Exception(errorMsg) {

    companion object {
        /** Turns a network or parse failure into its code ("-1" when there is no HTTP status) and message. */
        fun of(e: Throwable): AppException = when (e) {
            is AppException -> e
            is retrofit2.HttpException -> AppException(e.code().toString(), "网络请求失败(${e.code()})")
            else -> AppException("-1", e.message ?: "网络连接失败")
        }
    }
}
