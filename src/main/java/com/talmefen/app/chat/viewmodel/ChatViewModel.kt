/*
 * Drives the chat screen's network calls and publishes each outcome as a UI state on its own
 * LiveData stream. Each public method posts a LOADING state and then launches a coroutine in
 * viewModelScope. That coroutine calls ImRepository and replaces the state with SUCCESS, EMPTY or
 * ERROR depending on the ApiResult it gets back. Evaluation types and history are fetched in
 * parallel. App info and app settings are fetched in sequence, because the settings request needs
 * the appId.
 */
package com.talmefen.app.chat.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmefen.app.chat.source.ImRepository
import com.talmefen.app.utils.ToastUtils
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import helper.DataHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import result.ApiResult
import error.ErrorInfo
import java.io.File

/**
 * Views observe the read-only UnStickyLiveData properties, and only this class writes to the
 * mutable backing fields.
 */
class ChatViewModel : ViewModel() {

    /**
     * Used as the error code when the app info response carries no appId.
     */
    private val channelId = "5000"
    private val repository = ImRepository()
    private val socketInfoMutableLiveData = MutableUnStickyLiveData(ImSettingUiState())
    val socketInfo: UnStickyLiveData<ImSettingUiState> = socketInfoMutableLiveData
    private val helper = DataHelper()

    private val evaluateStateMutableLiveData = MutableUnStickyLiveData(AppConfigUiState())
    val evaluateState: UnStickyLiveData<AppConfigUiState> = evaluateStateMutableLiveData

    private val uploadMutableLiveData = MutableUnStickyLiveData(ImUploadFileUiState())
    val uploadState: UnStickyLiveData<ImUploadFileUiState> = uploadMutableLiveData

    private val evaluateHistoryMutableLiveData = MutableUnStickyLiveData(EvaluateTypeUiState())
    val evaluateHistory: UnStickyLiveData<EvaluateTypeUiState> = evaluateHistoryMutableLiveData

    /**
     * 获取评价类型和评价结果 并行
     */
    fun getEvaluateTypeAndHistory(visitorId: String) {
        // Posted on the calling thread before the coroutine launches, so LOADING is set before
        // either request starts.
        evaluateHistoryMutableLiveData.value = EvaluateTypeUiState(pageState = PageState.LOADING)
        viewModelScope.launch {
            // Both requests start at once, so awaiting them one after the other still lets them
            // overlap, and the wait is roughly that of the slower one.
            val evaluateTypeAsync = async { repository.getEvaluateType() }
            val evaluateResultAsync =
                async { repository.getEvaluateHistory(visitorId = visitorId) }

            val evaluateTypeResult = evaluateTypeAsync.await()
            val evaluateResult = evaluateResultAsync.await()

            // A failed or empty history lookup is not treated as an error: the id stays null and
            // the type list is still published.
            var evaluateResultId: String? = null
            if (evaluateResult is ApiResult.Success) {
                evaluateResultId = evaluateResult.data?.id
            }
            // Only the type result decides the page state. For example, types succeeding while
            // history fails yields SUCCESS with a null id.
            if (evaluateTypeResult is ApiResult.Success) {
                val evaluateTypes = evaluateTypeResult.data
                if (evaluateTypes == null) {
                    evaluateHistoryMutableLiveData.value = EvaluateTypeUiState(
                        pageState = PageState.EMPTY
                    )
                } else {
                    evaluateHistoryMutableLiveData.value = EvaluateTypeUiState(
                        pageState = PageState.SUCCESS, list = evaluateTypes.toMutableList(),
                        id = evaluateResultId
                    )
                }
            } else if (evaluateTypeResult is ApiResult.Failure) {
                // The failure's code and throwable message are copied into ErrorInfo, with an
                // empty message when the throwable has none.
                evaluateHistoryMutableLiveData.value = EvaluateTypeUiState(
                    pageState = PageState.ERROR.apply {
                        setErrorInfo(
                            ErrorInfo(
                                evaluateTypeResult.code,
                                evaluateTypeResult.throwable.message ?: ""
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * 获取appId 获取appSetting
     */
    fun getSocketQueryInfo(phone: String, iccid: String) {
        socketInfoMutableLiveData.value = ImSettingUiState(pageState = PageState.LOADING)

        viewModelScope.launch {
            // App info must arrive first, because its appId is an argument to the settings request
            // below.
            val appInfoResult = repository.getAppInfo()
            if (appInfoResult is ApiResult.Success) {
                // A null data object and a missing appId both collapse to an empty string, so the
                // check below catches either case.
                val appId = appInfoResult.data?.appId ?: ""
                if (TextUtils.isEmpty(appId)) {
                    socketInfoMutableLiveData.value = ImSettingUiState(
                        pageState = PageState.ERROR
                            .apply { setErrorInfo(ErrorInfo(channelId, "appId为空")) }
                    )
                    // Leaves only this coroutine, so no settings request is made.
                    return@launch
                }
                val appSettingResult = repository.getSetting(appId, phone, iccid)
                if (appSettingResult is ApiResult.Success) {
                    val appSetting = appSettingResult.data
                    if (appSetting == null) {
                        socketInfoMutableLiveData.value = ImSettingUiState(
                            pageState = PageState.EMPTY
                        )
                    } else {
                        // Keeps the app info alongside the settings, so observers get both in one
                        // state.
                        socketInfoMutableLiveData.value = ImSettingUiState(
                            pageState = PageState.SUCCESS,
                            info = appSetting,
                            imAppInfo = appInfoResult.data
                        )
                    }
                } else if (appSettingResult is ApiResult.Failure) {
                    socketInfoMutableLiveData.value = ImSettingUiState(
                        pageState = PageState.ERROR.apply {
                            setErrorInfo(
                                ErrorInfo(
                                    appSettingResult.code,
                                    appSettingResult.throwable.message ?: ""
                                )
                            )
                        }
                    )
                }
            } else if (appInfoResult is ApiResult.Failure) {
                // A failed app info call skips the settings call entirely.
                socketInfoMutableLiveData.value = ImSettingUiState(
                    pageState = PageState.ERROR.apply {
                        setErrorInfo(
                            ErrorInfo(
                                appInfoResult.code,
                                appInfoResult.throwable.message ?: ""
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * 保存评价结果
     */
    fun saveEvaluate(
        id: String?, visitorId: String?, goodReviewFlag: Boolean,
        invitationFlag: Boolean, satisType: String, satisComment: String?
    ) {
        // Writes to the backing field declared at the bottom of the class. Property initializers
        // run at construction, so the field is set before any method can be called.
        pageStateMutableLiveData.value = PageState.LOADING
        viewModelScope.launch {
            val result = repository.saveEvaluateResult(
                id = id,
                visitorId = visitorId,
                goodReviewFlag = goodReviewFlag,
                invitationFlag = invitationFlag,
                satisType = satisType,
                satisComment = satisComment
            )
            // The response body is not inspected, so any Success counts as saved.
            if (result is ApiResult.Success) {
                pageStateMutableLiveData.value = PageState.SUCCESS
            } else if (result is ApiResult.Failure) {
                pageStateMutableLiveData.value = PageState.ERROR.apply {
                    setErrorInfo(ErrorInfo(result.code, result.throwable.message ?: ""))
                }
            }
        }
    }

    fun uploadImage(path: String?) {
        // TextUtils.isEmpty is true for null as well as "", so the non-null assertion below cannot
        // throw.
        if (TextUtils.isEmpty(path)) return
        val file = File(path!!)
        // A missing file is reported only by a toast, and uploadState keeps its previous value.
        if (!file.exists()) {
            ToastUtils.show("文件不存在")
            return
        }
        uploadMutableLiveData.value = ImUploadFileUiState(pageState = PageState.LOADING)
        viewModelScope.launch {
            val result = repository.uploadFile(file)
            if (result is ApiResult.Success) {
                val data = result.data
                // A Success without data maps to EMPTY, so a SUCCESS state here always carries
                // non-null info.
                if (data == null) {
                    uploadMutableLiveData.value = ImUploadFileUiState(pageState = PageState.EMPTY)
                } else {
                    uploadMutableLiveData.value =
                        ImUploadFileUiState(pageState = PageState.SUCCESS, info = data)
                }
            } else if (result is ApiResult.Failure) {
                uploadMutableLiveData.value = ImUploadFileUiState(pageState = PageState.ERROR.apply {
                    setErrorInfo(ErrorInfo(result.code, result.throwable.message ?: ""))
                })
            }
        }
    }

    /**
     * Holds SUCCESS until saveEvaluate posts its first LOADING.
     */
    private val pageStateMutableLiveData = MutableUnStickyLiveData<PageState>(PageState.SUCCESS)
    val pageState: UnStickyLiveData<PageState> = pageStateMutableLiveData


}
