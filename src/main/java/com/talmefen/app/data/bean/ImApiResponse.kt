package com.talmefen.app.data.bean

import com.milarix.basemvvm.network.BaseResponse

/**
 * The envelope of the customer-service IM API (ImApi).
 */
class ImApiResponse<out T>(code: String? = null, msg: String? = null, data: T? = null) : BaseResponse<T>(code, msg, data)
