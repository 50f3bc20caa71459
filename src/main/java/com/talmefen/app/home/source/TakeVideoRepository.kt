package com.talmefen.app.home.source

import com.talmefen.app.data.repository.request.HttpRequestManger
import com.milarix.basemvvm.base.repository.BaseRepository
import result.ApiResult

class TakeVideoRepository : BaseRepository() {

    /** The number the user reads aloud in the video. */
    suspend fun queryReadNum(iccid: String): ApiResult<String> = request {
        HttpRequestManger.apiService.getReadNum(iccid)
    }
}
