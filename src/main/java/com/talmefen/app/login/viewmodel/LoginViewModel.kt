/*
 * Wraps TokenRepository's code and login calls. Each call posts LOADING at once, then the mapped
 * result from viewModelScope. stateOf turns any ApiResult into SUCCESS or ERROR. The answer's data
 * is not read here.
 */
package com.talmefen.app.login.viewmodel

import androidx.lifecycle.viewModelScope
import com.talmefen.app.splash.source.TokenRepository
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import error.ErrorInfo
import kotlinx.coroutines.launch
import result.ApiResult

/** Sends the login SMS code and logs in with it; each outcome is posted once as a PageState. */
class LoginViewModel : BaseViewModel() {

    private val tokenRepository = TokenRepository()

    val codeState = MutableUnStickyLiveData<PageState>()
    val loginState = MutableUnStickyLiveData<PageState>()

    fun sendCode(phone: String) {
        codeState.value = PageState.LOADING
        viewModelScope.launch {
            codeState.value = stateOf(tokenRepository.sendVerificationCode(phone))
        }
    }

    fun login(phone: String, code: String) {
        loginState.value = PageState.LOADING
        viewModelScope.launch {
            loginState.value = stateOf(tokenRepository.login(phone, code))
        }
    }

    /**
     * The ErrorInfo is built from the failure's code and its throwable's message, not from
     * result.errorInfo as in the other view models. A null message becomes "", so the toast
     * LoginActivity shows can be blank.
     */
    private fun stateOf(result: ApiResult<*>): PageState = when (result) {
        is ApiResult.Success -> PageState.SUCCESS
        is ApiResult.Failure -> PageState.ERROR.also {
            it.errorInfo = ErrorInfo(result.code, result.throwable.message ?: "")
        }
    }
}
