package com.talmefen.app.repository

import com.talmefen.app.data.repository.request.HttpRequestManger
import com.milarix.basemvvm.base.repository.BaseRepository
import result.ApiResult

class RealNameRepository : BaseRepository() {

    /** The stop-service check that comes before a card's real-name path. */
    suspend fun checkRealNameStop(iccid: String): ApiResult<Any> = request {
        HttpRequestManger.apiService.stopRealName(iccid)
    }
}
