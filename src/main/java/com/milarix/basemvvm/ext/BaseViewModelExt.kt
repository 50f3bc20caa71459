package com.milarix.basemvvm.ext

import androidx.lifecycle.viewModelScope
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.network.AppException
import com.milarix.basemvvm.network.BaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs a server call in the view model's scope: success gets the payload, error gets the
 * business or network failure.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T?>,
    success: (T?) -> Unit,
    error: (AppException) -> Unit = {}
): Job = viewModelScope.launch {
    val response = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        error(AppException.of(e))
        return@launch
    }
    if (response.isSuccess()) success(response.data)
    else error(AppException(response.code ?: "", response.msg ?: ""))
}
