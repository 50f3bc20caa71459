/*
 * Drives four settings actions: account cancellation, logout, app version lookup and device-token
 * reporting. Cancellation and logout go through TokenRepository and publish LOADING, then SUCCESS
 * or an ERROR carrying the failure code and message, each on its own state stream that is exposed
 * read-only. Version lookup and token reporting call the API service through the base request
 * helper. Version results are posted to versionLiveData, and a version failure is shown as a
 * toast.
 */
package com.talmefen.app.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.talmefen.app.base.MyApplication
import com.talmefen.app.base.network.AppData
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.personal.bean.VersionBean
import com.talmefen.app.splash.source.TokenRepository
import com.talmefen.app.utils.SpHelper
import com.talmefen.app.widget.CustomToast
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import com.milarix.basemvvm.ext.request
import error.ErrorInfo
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import result.ApiResult

class SettingViewModel : BaseViewModel() {

    private val tokenRepository = TokenRepository()

    var booleanLiveData = MutableLiveData<Boolean>()
    var versionLiveData = MutableLiveData<VersionBean>()

    /**
     * Only this class writes the value; views observe logoutState, which is a read-only view of
     * this same object.
     */
    private val _logoutState = MutableUnStickyLiveData<PageState>()
    val logoutState: UnStickyLiveData<PageState> = _logoutState

    private val _cancellationState = MutableUnStickyLiveData<PageState>()
    val cancellationState: UnStickyLiveData<PageState> = _cancellationState


    fun cancellation() {
        // Setting value directly needs the main thread, so cancellation() must be called there;
        // LOADING is published before the coroutine is launched.
        _cancellationState.value = PageState.LOADING
        viewModelScope.launch {
            when (val result = tokenRepository.cancellation()) {
                is ApiResult.Success -> {
                    _cancellationState.value = PageState.SUCCESS
                }
                is ApiResult.Failure -> {
                    val state = PageState.ERROR
                    // The failure code is passed through unchanged, and the message falls back to
                    // empty text when the throwable carries none.
                    state.errorInfo = ErrorInfo(result.code, result.throwable.message ?: "")
                    _cancellationState.value = state
                }
            }
        }
    }


    fun getVersion() {
        request({
            HttpRequestManger.apiService.getAppVersion("android")
        }, {
            // postValue allows this callback to run off the main thread; observers still receive
            // the value on the main thread.
            versionLiveData.postValue(it)
        }, {
            CustomToast(
                MyApplication.application, it.errorMsg.toString()
            ).show()
        })
    }

    fun logout() {
        viewModelScope.launch {
            // Unlike cancellation, LOADING is set inside the coroutine, so it is published only
            // once the launched block starts running.
            _logoutState.value = PageState.LOADING
            when (val result = tokenRepository.logout()) {
                is ApiResult.Success -> {
                    _logoutState.value = PageState.SUCCESS
                }
                is ApiResult.Failure -> {
                    val state = PageState.ERROR
                    state.errorInfo = ErrorInfo(result.code, result.throwable.message ?: "")
                    _logoutState.value = state
                }
            }
        }
    }

    fun reportDeviceToken() {
        val jsonParams = JsonObject()
        jsonParams.addProperty("appUserId", AppData.instance.userId)
        // Sends whatever value the preference store returns for this key, without any check.
        jsonParams.addProperty("deviceToken", SpHelper.getString("umeng_device_token"))
        jsonParams.addProperty("reportType", "0")

        // Serializes the JSON object to a string and sends it as an application/json body.
        val requestBody = RequestBody.create(
            "application/json".toMediaTypeOrNull(), jsonParams.toString()
        )
        // Both callbacks are empty, so neither the response nor a failure reaches observers or the
        // user.
        request({
            HttpRequestManger.apiService.reportDeviceToken(requestBody)
        }, {

        }, {

        })
    }
}
