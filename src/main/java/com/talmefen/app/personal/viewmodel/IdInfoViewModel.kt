/*
 * checkUser posts LOADING at once and then posts one final state from its coroutine. That state is
 * EMPTY when the server returns no data, SUCCESS carrying the data, or ERROR carrying the
 * failure's code and message. Only _idInfo is written; the page observes the read-only
 * idInfoLiveData.
 */
package com.talmefen.app.personal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmefen.app.promotion.source.ActRepository
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import error.ErrorInfo
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import result.ApiResult

/** Sends the ID card photo for a promotion's identity check and publishes what the server read from it. */
class IdInfoViewModel : ViewModel() {

    private val actRepository = ActRepository()

    private val _idInfo = MutableUnStickyLiveData<IdInfoUiState>()
    val idInfoLiveData: UnStickyLiveData<IdInfoUiState> = _idInfo

    fun checkUser(iccid: String, activityId: String, fileName: String, image: ByteArray) {
        _idInfo.value = IdInfoUiState(pageState = PageState.LOADING)
        val part = MultipartBody.Part.createFormData("file", fileName, image.toRequestBody("image/*".toMediaTypeOrNull()))
        viewModelScope.launch {
            when (val result = actRepository.checkUser(iccid, activityId, part)) {
                is ApiResult.Success -> _idInfo.value =
                    if (result.data == null) IdInfoUiState(pageState = PageState.EMPTY)
                    else IdInfoUiState(pageState = PageState.SUCCESS, idInfo = result.data)

                is ApiResult.Failure -> {
                    val state = PageState.ERROR
                    // The message falls back to an empty string when the throwable has none.
                    state.errorInfo = ErrorInfo(code = result.code, errorMsg = result.throwable.message.orEmpty())
                    _idInfo.value = IdInfoUiState(pageState = state)
                }
            }
        }
    }
}
