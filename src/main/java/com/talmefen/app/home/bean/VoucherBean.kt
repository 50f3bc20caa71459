package com.talmefen.app.home.bean

/** A recharge offer of a pre-charge card: pay rechargeAmount, get voucherAmount more. */
data class VoucherBean(
    var rechargeAmount: String? = "",
    var voucherAmount: String? = ""
)
