/*
 * Binds a card in three chained steps and reports the outcome through uiState. bindCard shows
 * loading and checks the card number. Only if that check succeeds does bindCardImp send the bind
 * request. A non-empty iccid from the bind leads to queryCardList, which finds the card in the
 * fetched list and writes its details into the shared AppData instance. A failed request ends the
 * chain in an ERROR state with its code and message, while business failures use SUCCESS with
 * bindSuccess false and a failDes.
 */
package com.talmefen.app.home.viewmodel

import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import result.ApiResult
import error.ErrorInfo

import com.talmefen.app.base.network.AppData
import com.talmefen.app.home.source.BindCardRepository
import com.talmefen.app.home.source.HomeRepository
import com.talmefen.app.utils.FlowFormatter
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData

import kotlinx.coroutines.launch

class BindCardViewModel : BaseViewModel() {

    /**
     * Each step assigns a whole new BindCardResultUiState, so any field not passed takes the
     * constructor's default.
     */
    private val mutableUiState = MutableUnStickyLiveData(BindCardResultUiState())
    /**
     * Read-only view for observers; only this class writes through mutableUiState.
     */
    val uiState: UnStickyLiveData<BindCardResultUiState> = mutableUiState

    private val repository: BindCardRepository = BindCardRepository()

    private val homeRepository: HomeRepository = HomeRepository()

    fun bindCard(cardNum: String, phoneNumber: String) {
        // Set before the coroutine starts, so loading shows at once.
        mutableUiState.value = BindCardResultUiState(pageState = PageState.LOADING)

        viewModelScope.launch {
            val result = repository.checkCardNum(cardNum)

            // A result that is neither Success nor Failure leaves the state at LOADING.
            if (result is ApiResult.Success) {
                bindCardImp(cardNum, phoneNumber)
            } else if (result is ApiResult.Failure) {
                mutableUiState.value = BindCardResultUiState(
                    pageState = PageState.ERROR.apply {
                        // Uses the failure's code and throwable message, with an empty string when
                        // the message is null.
                        setErrorInfo(
                            ErrorInfo(
                                result.code,
                                result.throwable.message ?: ""
                            )
                        )
                    })
            }
        }
    }

    /**
     * Every branch publishes a state except the hand-off to queryCardList, which publishes its
     * own.
     */
    private suspend fun bindCardImp(cardNum: String, phoneNumber: String) {
        val result = repository.bindCardRequest(cardNum, phoneNumber)
        if (result is ApiResult.Success) {
            val iccid = result.data

            // TextUtils.isEmpty is true for both null and "", so the !! below cannot throw. The
            // request succeeded but the bind is treated as failed, hence SUCCESS with bindSuccess
            // false.
            if (TextUtils.isEmpty(iccid)) {
                mutableUiState.value = BindCardResultUiState(
                    pageState = PageState.SUCCESS,
                    bindSuccess = false,
                    failDes = "绑卡接口返回的iccid为空"
                )
            }else{
                //查询卡列表
                queryCardList(iccid!!)
            }
        } else if (result is ApiResult.Failure) {
            mutableUiState.value = BindCardResultUiState(
                pageState = PageState.ERROR.apply {
                    setErrorInfo(
                        ErrorInfo(
                            result.code,
                            result.throwable.message ?: ""
                        )
                    )
                })
        }

    }

    private suspend fun queryCardList(iccid: String) {
        val result = homeRepository.getCardList()
        if (result is ApiResult.Success) {
            val cardListBeans = result.data
            // A null or empty list is reported as a business failure, not an error.
            if (cardListBeans != null && cardListBeans.isNotEmpty()) {
                val holder = AppData.instance
                // The list is stored even when the bound card is not found in it.
                holder.cardList = cardListBeans

                // The first entry whose full or short iccid equals the bound iccid wins.
                val find = cardListBeans.firstOrNull {
                    iccid == it.iccid || iccid == it.iccidShort
                }

                if (find != null) {
                    // Stores the entry's full iccid even when the match was on iccidShort, or an
                    // empty string if it is null.
                    holder.iccid = find.iccid ?: ""

                    holder.showCardNum =
                        FlowFormatter.getShowCardNum(find.iccid ?: "", find.iccidShort)

                    //预充
                    holder.setPrecharge(find.precharge == true)

                    // Falls back to "0" when the entry has no type.
                    holder.participateCardType = find.participateCardType ?: "0"
                    mutableUiState.value = BindCardResultUiState(
                        pageState = PageState.SUCCESS,
                        bindSuccess = true
                    )
                } else {
                    mutableUiState.value = BindCardResultUiState(
                        pageState = PageState.SUCCESS,
                        bindSuccess = false,
                        failDes = "卡列表里未查询到该卡号"
                    )
                }
            } else {
                mutableUiState.value = BindCardResultUiState(
                    pageState = PageState.SUCCESS,
                    bindSuccess = false,
                    failDes = "查询的卡列表为空"
                )
            }
        } else if (result is ApiResult.Failure) {
            mutableUiState.value = BindCardResultUiState(
                pageState = PageState.ERROR.apply {
                    setErrorInfo(
                        ErrorInfo(
                            result.code,
                            result.throwable.message ?: ""
                        )
                    )
                })
        }
    }
}
