package result

import error.ErrorInfo

/**
 * The outcome of one server call: the payload on success, or the business code with the cause.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Failure(val code: String, val throwable: Throwable) : ApiResult<Nothing>() {
        val errorInfo get() = ErrorInfo(code, throwable.message.orEmpty())
    }
}
