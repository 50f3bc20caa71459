package com.talmefen.app.personal.bean

/**
 * 预充值卡详情（user/account/balance/precharge/detail）: the card, its balance, when its automatic
 * order was signed and runs next, and its vouchers (bigDataVoList). bigDataVoListCount is -1 until loaded.
 */
data class PreCardDetailBean(
    var bigDataVoList: List<PreCardVoucherBean>? = ArrayList(),
    var bigDataVoListCount: Int = -1,
    var iccid: String? = "",
    var balance: String? = "0",
    var signTime: String? = "",
    var nextOrderTime: String? = ""
)

/** One voucher of a pre-charge card: its name, amount (yuan) and expiry. */
data class PreCardVoucherBean(
    var name: String? = "",
    var amount: String? = "",
    var expireTime: String? = ""
)
