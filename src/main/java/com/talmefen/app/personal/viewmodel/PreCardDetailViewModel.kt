/*
 * getDetail posts LOADING right away and then one result from its coroutine. The result is EMPTY
 * for a successful call with no bean, SUCCESS with the bean, or ERROR whose errorInfo carries the
 * failure's code and message. The message is empty when the throwable has none. The page observes
 * detailLiveData, a read-only view of _detail.
 */
package com.talmefen.app.personal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmefen.app.repository.CardRepository
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import error.ErrorInfo
import kotlinx.coroutines.launch
import result.ApiResult

/** The pre-charge card's detail. */
class PreCardDetailViewModel : ViewModel() {

    private val cardRepository = CardRepository()

    private val _detail = MutableUnStickyLiveData<PreCardDetailUiState>()
    val detailLiveData: UnStickyLiveData<PreCardDetailUiState> = _detail

    fun getDetail(iccid: String) {
        // Set before launching, so a repeated call first returns the page to loading.
        _detail.value = PreCardDetailUiState(pageState = PageState.LOADING)
        viewModelScope.launch {
            when (val result = cardRepository.getPreCardDetail(iccid)) {
                is ApiResult.Success -> {
                    val bean = result.data
                    _detail.value = if (bean == null) PreCardDetailUiState(pageState = PageState.EMPTY)
                    else PreCardDetailUiState(pageState = PageState.SUCCESS, bean = bean)
                }

                is ApiResult.Failure -> {
                    val state = PageState.ERROR
                    state.errorInfo = ErrorInfo(code = result.code, errorMsg = result.throwable.message.orEmpty())
                    _detail.value = PreCardDetailUiState(pageState = state)
                }
            }
        }
    }
}
