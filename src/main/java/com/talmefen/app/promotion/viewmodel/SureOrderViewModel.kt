/*
 * Drives the order confirmation page through four un-sticky LiveData streams, one for each action:
 * loading the order info, placing or repaying the order, querying the pay status, and closing an
 * order. Each action first posts LOADING. It then launches a coroutine in viewModelScope, calls
 * OrderRepository, and posts one final state built from the ApiResult. Every failure becomes the
 * PageState that error() returns. The page reads only the read-only LiveData getters.
 */
package com.talmefen.app.promotion.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.talmefen.app.base.network.AppData
import com.talmefen.app.home.bean.PayInfoBean
import com.talmefen.app.pay.PayConfig
import com.talmefen.app.promotion.source.OrderRepository
import kotlinx.coroutines.launch
import result.ApiResult

/** Confirming an order: its balances, coupons, pay ways and package; placing, querying, closing and paying it again. */
class SureOrderViewModel : ViewModel() {
    private val repository = OrderRepository()

    private val order = MutableUnStickyLiveData<OrderUiState>()
    private val pay = MutableUnStickyLiveData<PayUiState>()
    private val payStatus = MutableUnStickyLiveData<PayStatusUiState>()
    private val cancelOrder = MutableUnStickyLiveData<PageState>()

    val orderState: LiveData<OrderUiState> get() = order
    val payState: LiveData<PayUiState> get() = pay
    val payStatusState: LiveData<PayStatusUiState> get() = payStatus
    val cancelOrderState: LiveData<PageState> get() = cancelOrder

    fun loadOrderInfo(agentId: String, userId: String, iccid: String, packageId: String) {
        order.value = OrderUiState(PageState.LOADING)
        viewModelScope.launch {
            val balance = repository.getOrderBalance(packageId, iccid, userId)
            val info = repository.getPackageInfo(packageId, iccid, userId)
            val coupons = repository.getUsableCoupons(packageId, iccid, userId)
            val cardPay = repository.getCompositePayConfig(iccid)
            // The four calls run one after another. The first Failure in the order balance, info,
            // coupons, pay config decides which error is shown, and none of the other results is
            // used.
            val failure = listOf(balance, info, coupons, cardPay).firstOrNull { it is ApiResult.Failure }
            if (failure != null) {
                order.value = OrderUiState(error(failure as ApiResult.Failure))
                return@launch
            }
            val balanceData = (balance as ApiResult.Success).data
            val infoData = (info as ApiResult.Success).data
            // Coupons and the pay config may be null and still count as success. Only a missing
            // balance or missing package info makes the page EMPTY.
            if (balanceData == null || infoData == null) {
                order.value = OrderUiState(PageState.EMPTY)
                return@launch
            }
            // The composite-pay flag is true only when the server returned exactly true, so null
            // gives false.
            order.value = OrderUiState(
                PageState.SUCCESS, (cardPay as ApiResult.Success).data == true, (coupons as ApiResult.Success).data,
                balanceData, PayConfig.getPayWayListV2("2"), infoData
            )
        }
    }

    /**
     * The buy type is read from AppData at call time, not passed in.
     */
    fun createOrder(useRebate: Boolean, userId: String, iccid: String, packageId: String, payCode: String,
                    couponId: String, extraId: String) =
        place { repository.orderPackage(iccid, packageId, AppData.instance.buyType, payCode, couponId, useRebate) }

    fun repay(recordId: String) = place { repository.payAgain(recordId) }

    /**
     * createOrder and repay share this method and post to the same pay stream. A success with null
     * data becomes EMPTY. A failure with code "214" also carries the throwable's message; other
     * failures carry none.
     */
    private fun place(block: suspend () -> ApiResult<PayInfoBean?>) {
        pay.value = PayUiState(PageState.LOADING)
        viewModelScope.launch {
            pay.value = when (val result = block()) {
                is ApiResult.Success -> result.data?.let { PayUiState(PageState.SUCCESS, it) } ?: PayUiState(PageState.EMPTY)
                is ApiResult.Failure -> PayUiState(error(result),
                    message = if (result.code == "214") result.throwable.message else null)
            }
        }
    }

    fun queryPayStatus(orderNo: String) {
        payStatus.value = PayStatusUiState(PageState.LOADING)
        viewModelScope.launch {
            payStatus.value = when (val result = repository.queryOrderPayStatus(orderNo)) {
                is ApiResult.Success -> result.data?.let { PayStatusUiState(PageState.SUCCESS, it) }
                    ?: PayStatusUiState(PageState.EMPTY)
                is ApiResult.Failure -> PayStatusUiState(error(result))
            }
        }
    }

    fun cancelOrder(recordId: String) {
        cancelOrder.value = PageState.LOADING
        viewModelScope.launch {
            cancelOrder.value = when (val result = repository.closeOrder(recordId)) {
                is ApiResult.Success -> PageState.SUCCESS
                is ApiResult.Failure -> error(result)
            }
        }
    }

    /**
     * Sets the failure's errorInfo on PageState.ERROR and returns it, so the page can read the
     * server's error from the state.
     */
    private fun error(failure: ApiResult.Failure): PageState = PageState.ERROR.apply {
        errorInfo = failure.errorInfo
    }
}
