/*
 * Loads a pre-charge card's order info, then the card's balance and coupons, places the order with
 * a chosen coupon and follows its pay status. info, pay and status go to LOADING first, then to
 * SUCCESS, EMPTY or ERROR. balance and coupons carry bare data with no state of their own. The
 * balance and coupon calls come from an inline repository built on BaseRepository's request; the
 * order calls come from OrderRepository.
 */
package com.talmefen.app.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarix.basemvvm.base.repository.BaseRepository
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.home.bean.SelectCouponBean
import com.talmefen.app.personal.bean.PreCardMoneyBean
import com.talmefen.app.promotion.source.OrderRepository
import kotlinx.coroutines.launch
import result.ApiResult

/** A pre-charge card's package order: its period and price, the card's balance and coupons, paying it. */
class PreCardPayViewModel : ViewModel() {
    private val repository = OrderRepository()
    /**
     * Because the property is private, it keeps its anonymous type, so balance and coupons can be
     * called on it. request wraps each api call into an ApiResult.
     */
    private val cardRepository = object : BaseRepository() {
        suspend fun balance(iccid: String) = request { HttpRequestManger.apiService.queryCardBalance(iccid) }
        suspend fun coupons(iccid: String) = request { HttpRequestManger.apiService.getAvailableCoupons(iccid) }
    }

    private val info = MutableUnStickyLiveData<OrderPayInfoUiState>()
    /**
     * These two streams have no LOADING or error state. A failed or null answer posts nothing, so
     * observers keep the last value, or never get one.
     */
    private val balance = MutableUnStickyLiveData<PreCardMoneyBean>()
    private val coupons = MutableUnStickyLiveData<List<SelectCouponBean>>()
    private val pay = MutableUnStickyLiveData<OrderPackageInfoUiState>()
    private val status = MutableUnStickyLiveData<OrderStatusUiState>()

    val infoState: LiveData<OrderPayInfoUiState> get() = info
    val balanceState: LiveData<PreCardMoneyBean> get() = balance
    val couponState: LiveData<List<SelectCouponBean>> get() = coupons
    val payState: LiveData<OrderPackageInfoUiState> get() = pay
    val statusState: LiveData<OrderStatusUiState> get() = status

    /**
     * The three requests run in sequence in one coroutine. Balance and coupons are asked only
     * after info has been posted, and they are asked even when info failed. Example: info fails,
     * balance succeeds and coupons fail, which gives info ERROR, a posted balance and untouched
     * coupons. The info state carries no pay ways here, unlike the simple pay page.
     */
    fun load(agentPackageId: String, packageId: String, iccid: String, buyType: String) {
        info.value = OrderPayInfoUiState(PageState.LOADING)
        viewModelScope.launch {
            info.value = when (val result = repository.getPayInfo(agentPackageId, packageId, iccid, buyType)) {
                is ApiResult.Success -> result.data?.let { OrderPayInfoUiState(PageState.SUCCESS, it) }
                    ?: OrderPayInfoUiState(PageState.EMPTY)
                is ApiResult.Failure -> OrderPayInfoUiState(error(result))
            }
            (cardRepository.balance(iccid) as? ApiResult.Success)?.data?.let { balance.value = it }
            (cardRepository.coupons(iccid) as? ApiResult.Success)?.data?.let { coupons.value = it }
        }
    }

    /**
     * couponId goes to orderPackage as its fifth argument, and iccid comes before packageId in
     * that call.
     */
    fun buyPackage(iccid: String, packageId: String, buyType: String, payCode: String, couponId: String) {
        pay.value = OrderPackageInfoUiState(PageState.LOADING)
        viewModelScope.launch {
            pay.value = when (val result = repository.orderPackage(iccid, packageId, buyType, payCode, couponId)) {
                is ApiResult.Success -> result.data?.let { OrderPackageInfoUiState(PageState.SUCCESS, it) }
                    ?: OrderPackageInfoUiState(PageState.EMPTY)
                is ApiResult.Failure -> OrderPackageInfoUiState(error(result))
            }
        }
    }

    /**
     * A successful answer with null data posts EMPTY, not SUCCESS.
     */
    fun queryOrderStatus(orderNo: String) {
        status.value = OrderStatusUiState(PageState.LOADING)
        viewModelScope.launch {
            status.value = when (val result = repository.queryOrderPayStatus(orderNo)) {
                is ApiResult.Success -> result.data?.let { OrderStatusUiState(PageState.SUCCESS, it) }
                    ?: OrderStatusUiState(PageState.EMPTY)
                is ApiResult.Failure -> OrderStatusUiState(error(result))
            }
        }
    }

    /**
     * Returns the ERROR state with the failure's errorInfo set on it, for the page to show.
     */
    private fun error(failure: ApiResult.Failure): PageState = PageState.ERROR.apply {
        errorInfo = failure.errorInfo
    }
}
