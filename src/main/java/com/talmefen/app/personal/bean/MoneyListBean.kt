package com.talmefen.app.personal.bean

/**
 * @Description:充值金额列表实体
 */


data class MoneyListBean(
    var configType: String,
    var payAmount: Double,
    var checked: Boolean = false,
)
