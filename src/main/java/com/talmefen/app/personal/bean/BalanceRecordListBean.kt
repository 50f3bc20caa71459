package com.talmefen.app.personal.bean

/**
 * 余额明细分页（user/account/balance/detail/page）. No field of it is read yet.
 */
class BalanceRecordListBean
