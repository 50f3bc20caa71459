/*
 * Fetches card configuration from the backend; the result type is inferred from the request
 * wrapper.
 */
package com.talmefen.app.repository

import com.talmefen.app.data.repository.request.HttpRequestManger
import com.milarix.basemvvm.base.repository.BaseRepository

class ConfigRepository : BaseRepository() {
    //卡配置
    suspend fun queryCardConfig() = request { HttpRequestManger.apiService.getCardConfig() }
}
