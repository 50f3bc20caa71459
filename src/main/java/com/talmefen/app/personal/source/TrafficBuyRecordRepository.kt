package com.talmefen.app.personal.source

import com.milarix.basemvvm.base.repository.BaseRepository
import com.talmefen.app.data.repository.request.HttpRequestManger

/** The card's package orders, closing an unpaid one and paying it again. */
class TrafficBuyRecordRepository : BaseRepository() {

    suspend fun fetchOrders(iccid: String) = request {
        HttpRequestManger.apiService.getOrdersByIccid(iccid)
    }

    suspend fun closeOrder(orderNo: String) = request {
        HttpRequestManger.apiService.closeOrder(orderNo)
    }

    suspend fun payAgain(orderNo: String) = request {
        HttpRequestManger.apiService.payAgain(orderNo)
    }
}
