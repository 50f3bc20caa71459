/*
 * Drives the simple pay page through four live data streams. Each stream is set to LOADING before
 * its request, then to SUCCESS, EMPTY or ERROR with the answer. loadPayInfo joins the order's pay
 * info with the package pay ways. buyPackage and repayOrder share one stream through pay, so the
 * page watches a single place for the payment data of a new order or a repaid one.
 * queryOrderStatus and cancelOrder report on an existing order by its number, and every request
 * runs in viewModelScope.
 */
package com.talmefen.app.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.talmefen.app.home.bean.PayInfoBean
import com.talmefen.app.pay.PayRepository
import com.talmefen.app.promotion.source.OrderRepository
import kotlinx.coroutines.launch
import result.ApiResult

/** The simple pay page: the order's price and pay ways, buying, its status, closing and paying it again. */
class PaymentFragmentViewModel : ViewModel() {
    /**
     * Order calls: pay info, ordering, repaying, pay status and closing.
     */
    private val repository = OrderRepository()
    /**
     * Used only for the pay ways config.
     */
    private val payRepository = PayRepository()

    private val payInfo = MutableUnStickyLiveData<OrderPayInfoUiState>()
    private val buyPackage = MutableUnStickyLiveData<OrderPackageInfoUiState>()
    private val orderStatus = MutableUnStickyLiveData<OrderStatusUiState>()
    private val cancelOrder = MutableUnStickyLiveData<PageState>()

    /**
     * The getters hand out read-only LiveData, so only this class posts states.
     */
    fun payInfoState(): LiveData<OrderPayInfoUiState> = payInfo
    fun buyPackageState(): LiveData<OrderPackageInfoUiState> = buyPackage
    fun orderStatusState(): LiveData<OrderStatusUiState> = orderStatus
    fun cancelOrderState(): LiveData<PageState> = cancelOrder

    /**
     * The two requests run one after the other in the same coroutine, not in parallel. When both
     * fail, the info failure wins. A null info gives EMPTY even if the ways loaded, and null ways
     * become an empty list. Example: info succeeds with data and ways answer Success(null), so the
     * page gets SUCCESS with no pay ways.
     */
    fun loadPayInfo(detailId: String, packageId: String, cardNo: String, buyType: String) {
        payInfo.value = OrderPayInfoUiState(PageState.LOADING)
        viewModelScope.launch {
            val info = repository.getPayInfo(detailId, packageId, cardNo, buyType)
            // "2": the pay ways offered for packages
            val ways = payRepository.getPayConfig("2")
            payInfo.value = when {
                info is ApiResult.Failure -> OrderPayInfoUiState(error(info))
                ways is ApiResult.Failure -> OrderPayInfoUiState(error(ways))
                else -> (info as ApiResult.Success).data?.let {
                    OrderPayInfoUiState(PageState.SUCCESS, it, (ways as ApiResult.Success).data.orEmpty())
                } ?: OrderPayInfoUiState(PageState.EMPTY)
            }
        }
    }

    /**
     * orderPackage takes cardNo before packageId, the reverse of this method's parameters.
     */
    fun buyPackage(packageId: String, cardNo: String, buyType: String, payCode: String) =
        pay { repository.orderPackage(cardNo, packageId, buyType, payCode) }

    fun repayOrder(orderNo: String) = pay { repository.payAgain(orderNo) }

    /**
     * LOADING is posted synchronously before the launch, so the page sees it at once. A successful
     * answer with null data posts EMPTY rather than SUCCESS.
     */
    private fun pay(block: suspend () -> ApiResult<PayInfoBean?>) {
        buyPackage.value = OrderPackageInfoUiState(PageState.LOADING)
        viewModelScope.launch {
            buyPackage.value = when (val result = block()) {
                is ApiResult.Success -> result.data?.let { OrderPackageInfoUiState(PageState.SUCCESS, it) }
                    ?: OrderPackageInfoUiState(PageState.EMPTY)
                is ApiResult.Failure -> OrderPackageInfoUiState(error(result))
            }
        }
    }

    /**
     * A successful answer with null data posts EMPTY, and the page must tell that apart from a
     * real status.
     */
    fun queryOrderStatus(orderNo: String) {
        orderStatus.value = OrderStatusUiState(PageState.LOADING)
        viewModelScope.launch {
            orderStatus.value = when (val result = repository.queryOrderPayStatus(orderNo)) {
                is ApiResult.Success -> result.data?.let { OrderStatusUiState(PageState.SUCCESS, it) }
                    ?: OrderStatusUiState(PageState.EMPTY)
                is ApiResult.Failure -> OrderStatusUiState(error(result))
            }
        }
    }

    /**
     * Unlike the other streams, this one posts a bare PageState: the close answer's data is not
     * read, and any success is SUCCESS.
     */
    fun cancelOrder(orderNo: String) {
        cancelOrder.value = PageState.LOADING
        viewModelScope.launch {
            cancelOrder.value = when (val result = repository.closeOrder(orderNo)) {
                is ApiResult.Success -> PageState.SUCCESS
                is ApiResult.Failure -> error(result)
            }
        }
    }

    /**
     * Returns the ERROR state with the failure's errorInfo set on it, so observers read the
     * message from state.errorInfo.
     */
    private fun error(failure: ApiResult.Failure): PageState = PageState.ERROR.apply {
        errorInfo = failure.errorInfo
    }
}
