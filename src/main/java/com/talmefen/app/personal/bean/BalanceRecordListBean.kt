package com.talmefen.app.personal.bean

/**
 * 余额明细分页（user/account/balance/detail/page）: one page of the account's balance records.
 */
class BalanceRecordListBean(
    val current: Int = 1,
    val pages: Int = 0,
    val records: List<BalanceRecordBean>? = null
)

/** One balance record: the change (yuan, negative when spent), what it was for, the balance after it and when. */
data class BalanceRecordBean(
    val amount: String? = "",
    val type: String? = "",
    val balance: String? = "",
    val createTime: String? = ""
)
