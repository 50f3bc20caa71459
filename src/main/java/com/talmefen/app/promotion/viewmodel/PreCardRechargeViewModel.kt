/*
 * Each call launches its own request and posts to one LiveData. The wallet calls go through
 * MyWalletRepository and ApiResult. queryPayStatus instead uses the base view model's request
 * helper on apiService directly, with separate success and error callbacks. The activity chains
 * them: recharge yields payInfo, the pay flow calls queryPayStatus, and a paid status calls
 * getAvailableBalance again.
 */
package com.talmefen.app.promotion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmefen.app.base.network.AppData
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.home.bean.PayInfoBean
import com.talmefen.app.personal.bean.MoneyListBean
import com.talmefen.app.personal.source.MyWalletRepository
import com.talmefen.app.promotion.bean.PayOrderStatusBean
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import com.milarix.basemvvm.ext.request
import kotlinx.coroutines.launch
import result.ApiResult

/**
 * The balance recharge: the amounts to choose from, the card's available balance, the recharge
 * order and its pay status. Failures are posted as their message on errorMsg.
 */
class PreCardRechargeViewModel : BaseViewModel() {

    private val walletRepository = MyWalletRepository()

    /**
     * Read from AppData once, when the view model is created, and not updated after that.
     */
    private val kbReal = MutableUnStickyLiveData(AppData.instance.isRealCard())

    val moneyList = MutableLiveData<List<MoneyListBean>>()
    val availableBalance = MutableLiveData<String>()
    val payInfo = MutableUnStickyLiveData<PayInfoBean>()
    val payStatus = MutableUnStickyLiveData<PayOrderStatusBean>()
    val errorMsg = MutableUnStickyLiveData<String>()

    /** Shows the no-access mark on a real-name (participating) card. */
    fun isKbReal(): UnStickyLiveData<Boolean> = kbReal

    fun getMoneyList() {
        viewModelScope.launch {
            // A null list posts an empty one.
            when (val result = walletRepository.getMoneyList()) {
                is ApiResult.Success -> moneyList.value = result.data.orEmpty()
                is ApiResult.Failure -> errorMsg.value = result.throwable.message.orEmpty()
            }
        }
    }

    fun getAvailableBalance(iccid: String) {
        viewModelScope.launch {
            // A success with no data posts "0", so the page always gets a figure.
            when (val result = walletRepository.getCardBalanceInfo(iccid)) {
                is ApiResult.Success -> availableBalance.value = result.data?.accountBalance ?: "0"
                is ApiResult.Failure -> errorMsg.value = result.throwable.message.orEmpty()
            }
        }
    }

    fun recharge(money: Int, payType: String) {
        viewModelScope.launch {
            // A success that carries no pay info posts nothing.
            when (val result = walletRepository.recharge(money, payType)) {
                is ApiResult.Success -> result.data?.let { payInfo.value = it }
                is ApiResult.Failure -> errorMsg.value = result.throwable.message.orEmpty()
            }
        }
    }

    fun queryPayStatus(orderNo: String) {
        request({ HttpRequestManger.apiService.getBalanceOrderPayStatus(orderNo) }, {
            // A null status becomes an error message instead of being posted.
            if (it == null) errorMsg.value = "获取的数据为空" else payStatus.value = it
        }, { errorMsg.value = it.errorMsg })
    }
}
