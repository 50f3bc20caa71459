package com.talmefen.app.personal.bean

/**
 * 流量购买记录中的一笔订单.
 */
data class OrderListModel(
    var orderNo: String = "",
    var packageName: String? = "",
    var amount: String? = "",
    // 1 待支付, 2 支付成功, 3 已取消
    var orderStatus: Int = 0,
    var statusDesc: String? = "",
    var createTime: String? = ""
)
