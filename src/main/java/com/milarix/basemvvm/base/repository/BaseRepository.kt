package com.milarix.basemvvm.base.repository

import com.milarix.basemvvm.network.AppException
import com.milarix.basemvvm.network.BaseResponse
import kotlinx.coroutines.CancellationException
import result.ApiResult

/**
 * The base of the repositories: request turns a server call into an ApiResult, so callers never
 * see a thrown exception.
 */
open class BaseRepository {

    @Suppress("UNCHECKED_CAST")
    protected suspend fun <T> request(block: suspend () -> BaseResponse<T?>): ApiResult<T> {
        return try {
            val response = block()
            if (response.isSuccess()) {
                ApiResult.Success(response.data as T)
            } else {
                val code = response.code ?: ""
                ApiResult.Failure(code, AppException(code, response.msg ?: ""))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val error = AppException.of(e)
            ApiResult.Failure(error.code, error)
        }
    }
}
