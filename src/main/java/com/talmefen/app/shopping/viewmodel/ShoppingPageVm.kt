/*
 * Backs a shopping order page with four independent LiveData streams: sending an SMS verification
 * code, loading the region list, loading region list plus ID-card requirement for a product, and
 * submitting the order. Each action first sets its stream to LOADING on the calling thread, then
 * launches a coroutine in viewModelScope whose result replaces that state. In the order, area and
 * SMS flows a Failure becomes PageState.ERROR carrying the response code and the throwable
 * message, while getInfo replaces failures with defaults instead. The countdown fields are held
 * here for data binding and are not written by this class.
 */
package com.talmefen.app.shopping.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmefen.app.area.bean.AreaProBean
import com.talmefen.app.repository.TextMessageRepository
import com.talmefen.app.shopping.source.ShoppingRepository
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.callback.databind.BooleanObservableField
import com.milarix.basemvvm.callback.databind.StringObservableField
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import result.ApiResult
import error.ErrorInfo

class ShoppingPageVm: ViewModel() {

    val textMessageRepository = TextMessageRepository()
    val shoppingRepository = ShoppingRepository()

    //验证码
    val sendMsgLiveData = MutableUnStickyLiveData(PageState.SUCCESS)
    /**
     * Read-only views that observers subscribe to; the mutable fields above are the ones this
     * class writes.
     */
    val sendMsgUiState: UnStickyLiveData<PageState> = sendMsgLiveData

    val areaLiveData = MutableUnStickyLiveData(AreaState())
    val areaUiState: UnStickyLiveData<AreaState> = areaLiveData

    val infoLiveData = MutableUnStickyLiveData(InfoState())
    val infoUiState: UnStickyLiveData<InfoState> = infoLiveData

    val orderLiveData = MutableUnStickyLiveData(PageState.SUCCESS)
    val orderUiState: UnStickyLiveData<PageState> = orderLiveData

    //是否显示验证码倒计时
    var countdown = BooleanObservableField()
    var countdownString = StringObservableField()

    fun createShoppingOrder(
        iccid: String?,
        packageGroupMallId: String,
        productCode: String,
        receiverAddress: String,
        receiverCity: String,
        receiverIdCard: String?,
        receiverMobile: String,
        receiverName: String,
        receiverProvince: String,
        smsCode: String,
        typeId: String,
        receiverCounty: String
    ) {
        // LOADING is published before the coroutine starts, so the page can react at once; the
        // repository result overwrites it later.
        orderLiveData.value = PageState.LOADING
        viewModelScope.launch {
            when (val result = shoppingRepository.createShoppingOrder(
                iccid,
                packageGroupMallId,
                productCode,
                receiverAddress,
                receiverCity,
                receiverIdCard,
                receiverMobile,
                receiverName,
                receiverProvince,
                smsCode,
                typeId,
                receiverCounty
            )) {
                is ApiResult.Success -> {
                    orderLiveData.value = PageState.SUCCESS
                }
                is ApiResult.Failure -> {
                    orderLiveData.value =
                        PageState.ERROR.apply {
                            // The code and message are written onto PageState.ERROR itself, with
                            // an empty message when the throwable has none.
                            this.errorInfo = ErrorInfo(result.code, result.throwable.message ?: "")
                        }
                }
            }
        }
    }

    fun getInfo(productCode: String) {
        // The InfoState arguments are region list, ID-card flag and page state, matching the order
        // used on completion.
        infoLiveData.value = InfoState(null, false, PageState.LOADING)
        viewModelScope.launch {
            // Both requests start concurrently, so the wait is roughly the slower of the two
            // rather than their sum.
            val idCard = async {
                shoppingRepository.needIdCardNum(productCode)
            }
            val area = async {
                shoppingRepository.getArea(productCode)
            }
            val areaRes = area.await()
            val idCardRes = idCard.await()

            // A failed request or a null answer defaults to requiring the ID card, so a network
            // failure still yields hasIdCard = true.
            var hasIdCard = true
            if (idCardRes is ApiResult.Success){
                hasIdCard = idCardRes.data ?: true
            }

            // A failed or null region response falls back to an empty list instead of an error, so
            // this flow always ends in SUCCESS.
            var list: List<AreaProBean> = ArrayList()
            if (areaRes is ApiResult.Success){
                list = areaRes.data ?: ArrayList()
            }
            infoLiveData.value = InfoState(list, hasIdCard, PageState.SUCCESS)
        }
    }

    fun loadArea(productCode: String){
        areaLiveData.value = AreaState(PageState.LOADING)
        viewModelScope.launch {
            when (val result = shoppingRepository.getArea(productCode)) {
                is ApiResult.Success -> {
                    // Only a null body becomes EMPTY; an empty list is still published as SUCCESS
                    // with zero items.
                    when (val list = result.data) {
                        null -> {
                            areaLiveData.value = AreaState(PageState.EMPTY)
                        }
                        else -> {
                            areaLiveData.value = AreaState(PageState.SUCCESS, list)
                        }
                    }
                }
                is ApiResult.Failure -> {
                    // The stack trace is printed before the ERROR state with code and message is
                    // published.
                    result.throwable.printStackTrace()
                    areaLiveData.value =
                        AreaState(PageState.ERROR.apply {
                            this.errorInfo = ErrorInfo(result.code, result.throwable.message ?: "")
                        })
                }
            }
        }
    }

    //发送短信
    fun sendVerificationCode(phone: String){
        // LOADING is published immediately and is replaced by SUCCESS or an ERROR state once the
        // SMS request returns.
        sendMsgLiveData.value = PageState.LOADING
        viewModelScope.launch {
            when (val result = textMessageRepository.sendVerificationCode(phone)) {
                is ApiResult.Success -> {
                    sendMsgLiveData.value = PageState.SUCCESS
                }
                is ApiResult.Failure -> {
                    sendMsgLiveData.value =
                        PageState.ERROR.apply {
                            this.errorInfo = ErrorInfo(result.code, result.throwable.message ?: "")
                        }
                }
            }
        }
    }
}
