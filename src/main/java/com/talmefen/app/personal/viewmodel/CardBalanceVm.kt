/*
 * getInfo sets LOADING, queries MyWalletRepository for the card, and posts one CardMoneyUiState.
 * That state is SUCCESS with the bean, EMPTY for a null body, or ERROR with the failure's code and
 * message. On success it first sets the separate Boolean live data to the bean's precharge flag.
 */
package com.talmefen.app.personal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmefen.app.personal.source.MyWalletRepository
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import error.ErrorInfo
import kotlinx.coroutines.launch
import result.ApiResult

/**
 * The card balance screen: the card's balance and coupon amount, and whether the card is a
 * pre-charge card (the binding shows the coupon part only then).
 */
class CardBalanceVm : ViewModel() {

    private val walletRepository = MyWalletRepository()

    private val _cardMoneyData = MutableUnStickyLiveData<CardMoneyUiState>()
    val cardMoneyView: UnStickyLiveData<CardMoneyUiState> = _cardMoneyData

    /**
     * Starts false and changes only on a non-null success, so an empty or failed query keeps the
     * last value. A null precharge counts as false.
     */
    private val balanceLiveData = MutableUnStickyLiveData(false)

    fun getBalanceLiveData(): UnStickyLiveData<Boolean> = balanceLiveData

    fun getInfo(iccid: String) {
        _cardMoneyData.value = CardMoneyUiState(pageState = PageState.LOADING)
        viewModelScope.launch {
            when (val result = walletRepository.getCardBalanceInfo(iccid)) {
                is ApiResult.Success -> {
                    val bean = result.data
                    if (bean == null) {
                        _cardMoneyData.value = CardMoneyUiState(pageState = PageState.EMPTY)
                    } else {
                        // Set before the UI state, so when the SUCCESS state reaches its observer
                        // the pre-charge flag already holds this card's value.
                        balanceLiveData.value = bean.precharge == true
                        _cardMoneyData.value = CardMoneyUiState(pageState = PageState.SUCCESS, bean = bean)
                    }
                }

                is ApiResult.Failure -> {
                    // The error code and message are stored on the ERROR state the screen reads.
                    // The message is empty when the throwable carries none.
                    val state = PageState.ERROR
                    state.errorInfo = ErrorInfo(
                        code = result.code,
                        errorMsg = result.throwable.message.orEmpty()
                    )
                    _cardMoneyData.value = CardMoneyUiState(pageState = state)
                }
            }
        }
    }
}
