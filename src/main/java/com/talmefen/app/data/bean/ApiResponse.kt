package com.talmefen.app.data.bean

import com.milarix.basemvvm.network.BaseResponse

/**
 * The envelope of the app's API (ApiService).
 */
class ApiResponse<out T>(code: String? = null, msg: String? = null, data: T? = null) : BaseResponse<T>(code, msg, data)
