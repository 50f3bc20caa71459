/*
 * Loads one page of balance records per call by sending the caller's page number and a fixed page
 * size through the inherited request helper.
 */
package com.talmefen.app.personal.source

import result.ApiResult
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.personal.bean.BalanceRecordListBean
import com.milarix.basemvvm.base.repository.BaseRepository

class RechargeListRepository : BaseRepository(){

    /**
     * Every request asks for 10 records, so getData(3) asks for page 3 with size 10; the caller
     * tracks which page comes next.
     */
    val pageSize = 10
    suspend fun getData(currentPage:Int):ApiResult<BalanceRecordListBean>{
        return request { HttpRequestManger.apiService.getBalanceDetailPage(currentPage,pageSize) }
    }
}
