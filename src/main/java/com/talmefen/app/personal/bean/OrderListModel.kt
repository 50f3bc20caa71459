package com.talmefen.app.personal.bean

/**
 * 流量购买记录中的一笔订单.
 */
data class OrderListModel(
    var orderNo: String = ""
)
