package com.talmefen.app.personal.bean

/**
 * 预充值卡详情（user/account/balance/precharge/detail）. bigDataVoListCount is -1 until loaded.
 */
data class PreCardDetailBean(
    var bigDataVoList: List<Any>? = ArrayList(),
    var bigDataVoListCount: Int = -1
)
