/*
 * replaceCard publishes LOADING, calls CardRepository.replaceCard in viewModelScope, and publishes
 * SUCCESS or ERROR to replaceState. The ERROR state carries the failure's errorInfo.
 * ChangeFlowCardActivity observes replaceState to show the outcome.
 */
package com.talmefen.app.personal.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import com.talmefen.app.base.network.AppData
import com.talmefen.app.repository.CardRepository
import kotlinx.coroutines.launch
import result.ApiResult

/** Moves a card's package and balance onto a new card; when the old card was current, the new one is. */
class ChangeFlowCardViewModel : BaseViewModel() {

    private val repository = CardRepository()
    private val mutableState = MutableUnStickyLiveData<PageState>()
    val replaceState: UnStickyLiveData<PageState> = mutableState

    fun replaceCard(mobile: String, newIccid: String, oldIccid: String) {
        mutableState.value = PageState.LOADING
        viewModelScope.launch {
            mutableState.value = when (val result = repository.replaceCard(mobile, newIccid, oldIccid)) {
                is ApiResult.Success -> {
                    val data = AppData.instance
                    // The old number is compared with both the full and the short current card
                    // number, so entering either form switches AppData to the new card. For
                    // example, if the old field holds AppData's short number, iccid becomes
                    // newIccid. Any other old number leaves AppData unchanged.
                    if (oldIccid == data.iccid || oldIccid == data.iccidShort) data.iccid = newIccid
                    PageState.SUCCESS
                }
                is ApiResult.Failure ->
                    PageState.ERROR.apply { errorInfo = result.errorInfo }
            }
        }
    }
}
