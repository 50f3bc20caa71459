/*
 * Starts at page 1 and merges every page's records into one list, returned as a single success.
 * Any page that fails discards what was fetched so far and returns that failure.
 */
package com.talmefen.app.personal.viewmodel

import com.talmefen.app.base.list.SimpleBaseListViewModel
import com.talmefen.app.personal.bean.BalanceRecordBean
import com.talmefen.app.personal.source.RechargeListRepository
import result.ApiResult

/** The account's balance records, newest first: every page of them, one page after another. */
class RechargeListViewModel : SimpleBaseListViewModel<BalanceRecordBean>() {

    private val repository = RechargeListRepository()

    override suspend fun requestList(): ApiResult<List<BalanceRecordBean>> {
        val all = mutableListOf<BalanceRecordBean>()
        var page = 1
        while (true) {
            when (val result = repository.getData(page)) {
                is ApiResult.Failure -> return result
                is ApiResult.Success -> {
                    all += result.data?.records.orEmpty()
                    // Stops once page reaches the reported page count. For example, pages 3 stops
                    // after page 3, and a missing or zero count stops after page 1.
                    if (page >= (result.data?.pages ?: 0)) return ApiResult.Success(all)
                }
            }
            page++
        }
    }
}
