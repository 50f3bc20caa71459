/*
 * Loads wallet balances and runs balance transfers, publishing results through two unsticky
 * LiveData streams: one for balance results, one for transfer page state. getMoney posts a loading
 * result, then fetches user info and, when requested, a pre-card balance in parallel coroutines in
 * viewModelScope, and posts one final BalanceResult. transferBalance uses the same
 * loading-then-result pattern on its own stream. Both turn an ApiResult failure into an ERROR
 * state carrying the failure code and the throwable's message.
 */
package com.talmefen.app.personal.source

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import error.ErrorInfo
import result.ApiResult
import com.talmefen.app.base.network.AppData
import com.talmefen.app.personal.bean.BalanceBean
import com.talmefen.app.utils.FlowFormatter
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class BalanceViewModel : ViewModel() {

    private val walletRepository = MyWalletRepository()

    private val _balanceData = MutableUnStickyLiveData(BalanceResult())
    val balanceView: UnStickyLiveData<BalanceResult> = _balanceData

    private val _pageStateData = MutableUnStickyLiveData(PageState.SUCCESS)
    val pageStateLiveData: UnStickyLiveData<PageState> = _pageStateData

    fun getMoney(
        isQueryPreCardMoney: Boolean,
        iccid: String
    ) {

        // Posted before any request so observers can show loading; every later path replaces it
        // with one SUCCESS or ERROR result.
        _balanceData.value = BalanceResult(pageState = PageState.LOADING)

        // The pre-card query runs only when the caller asks for it and iccid is non-empty; for
        // example, true with "" behaves like false.
        val queryPreCard = isQueryPreCardMoney && !TextUtils.isEmpty(iccid)

        viewModelScope.launch {
            // Started before the branch so user info is already in flight; on the pre-card path it
            // runs at the same time as the pre-card request.
            val userInfo = async {
                walletRepository.getUserInfo(AppData.instance.userId)
            }

            // 判断是否需要请求 preCard
            if (!queryPreCard) {
                val result = userInfo.await()
                when (result) {
                    is ApiResult.Success -> {
                        _balanceData.value = BalanceResult(
                            pageState = PageState.SUCCESS,
                            data = BalanceBean(
                                moneyPlatform = FlowFormatter.getMoneyByYuan(
                                    FlowFormatter.centToYuan(result.data.balance)
                                )
                            )
                        )
                    }

                    is ApiResult.Failure -> {
                        val state = PageState.ERROR
                        // The message falls back to an empty string when the throwable has none.
                        state.errorInfo = ErrorInfo(
                            code = result.code,
                            errorMsg = result.throwable.message.orEmpty()
                        )
                        _balanceData.value = BalanceResult(
                            pageState = state
                        )
                    }
                }
                // Ends only this coroutine, skipping the pre-card path below.
                return@launch
            }

            val preCard = async {
                walletRepository.getPreCardMoney(iccid)
            }

            val userInfoResult = userInfo.await()
            // Both results are awaited before anything is posted, so one result appears after both
            // calls finish.
            val preCardResult = preCard.await()

            // User info decides the outcome: its failure gives ERROR even when the pre-card call
            // succeeded.
            when (userInfoResult) {
                is ApiResult.Success -> {
                    val balance = FlowFormatter.getMoneyByYuan(
                        FlowFormatter.centToYuan(userInfoResult.data.balance)
                    )
                    when (preCardResult) {
                        is ApiResult.Success -> {
                            _balanceData.value = BalanceResult(
                                pageState = PageState.SUCCESS,
                                data = BalanceBean(
                                    moneyPlatform = balance,
                                    moneyCard = preCardResult.data?.balance ?: "0",
                                    moneyCoupon = preCardResult.data?.couponAmount ?: "0"
                                ),
                                isPreCard = true
                            )
                        }

                        is ApiResult.Failure -> {
                            // A pre-card failure does not fail the page; the platform balance is
                            // still shown, with isPreCard false and no card or coupon amounts set
                            // here.
                            _balanceData.value = BalanceResult(
                                pageState = PageState.SUCCESS,
                                data = BalanceBean(
                                    moneyPlatform = balance
                                ),
                                isPreCard = false
                            )
                        }
                    }
                }

                is ApiResult.Failure -> {
                    val state = PageState.ERROR
                    state.errorInfo = ErrorInfo(
                        code = userInfoResult.code,
                        errorMsg = userInfoResult.throwable.message.orEmpty()
                    )
                    _balanceData.value = BalanceResult(
                        pageState = state
                    )
                }
            }
        }
    }

    fun transferBalance(
        iccid: String,
        phone: String
    ) {

        // Uses the separate page-state stream, so transfer progress never overwrites the balance
        // result.
        _pageStateData.value = PageState.LOADING

        viewModelScope.launch {
            when (val result = walletRepository.transferBalance(iccid, phone)) {
                is ApiResult.Success -> {
                    _pageStateData.value = PageState.SUCCESS
                }

                is ApiResult.Failure -> {
                    val state = PageState.ERROR
                    state.errorInfo = ErrorInfo(
                        code = result.code,
                        errorMsg = result.throwable.message.orEmpty()
                    )
                    // No balance reload happens after a transfer; getMoney must be called again to
                    // see updated amounts.
                    _pageStateData.value = state
                }
            }
        }
    }

}
