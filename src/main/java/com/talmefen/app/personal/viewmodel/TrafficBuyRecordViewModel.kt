/*
 * Backs the traffic purchase-record list. The base list view model calls requestList to load
 * orders for the current iccid. closeOrder and payAgain each act on a single order by its number.
 * On success they post to LiveData, and on failure they show a toast.
 */
package com.talmefen.app.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmefen.app.base.MyApplication
import com.talmefen.app.base.list.SimpleBaseListViewModel
import com.talmefen.app.base.network.AppData
import com.talmefen.app.home.bean.PayInfoBean
import com.talmefen.app.personal.bean.OrderListModel
import com.talmefen.app.personal.source.TrafficBuyRecordRepository
import com.talmefen.app.widget.CustomToast
import kotlinx.coroutines.launch
import result.ApiResult

class TrafficBuyRecordViewModel : SimpleBaseListViewModel<OrderListModel>() {

    private val repository = TrafficBuyRecordRepository()
    val closeOrderLiveData = MutableLiveData<Boolean>()
    var payInfoLiveData = MutableLiveData<PayInfoBean>()

    /**
     * Reads the iccid from AppData on every call, so each reload uses whatever value is current at
     * that moment.
     */
    override suspend fun requestList(): ApiResult<List<OrderListModel>> {
        return repository.fetchOrders(AppData.instance.iccid)
    }

    fun closeOrder(orderNo: String) {
        viewModelScope.launch {
            when (val result = repository.closeOrder(orderNo)) {
                is ApiResult.Success -> {
                    // Only true is ever posted here; a failure does not post false and shows a
                    // toast instead.
                    closeOrderLiveData.postValue(true)
                }
                is ApiResult.Failure -> {
                    // The toast shows the throwable's message, or empty text when there is none.
                    CustomToast(MyApplication.context, result.throwable.message ?: "").show()
                }
            }
        }

    }

    fun payAgain(orderNo: String) {
        viewModelScope.launch {
            when (val result = repository.payAgain(orderNo)) {
                is ApiResult.Success -> {
                    // Posts the repository's data unchanged, so observers receive the PayInfoBean
                    // for this order.
                    payInfoLiveData.postValue(result.data)
                }
                is ApiResult.Failure -> {
                    CustomToast(MyApplication.context, result.throwable.message ?: "").show()
                }
            }
        }

    }
}
