/*
 * Fetches the activities a card has joined, given its iccid, through one apiService call run by
 * the inherited request helper, and keeps no state.
 */
package com.talmefen.app.personal.source

import result.ApiResult
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.promotion.bean.PromotionListBean
import com.milarix.basemvvm.base.repository.BaseRepository

class PromotionListRepository : BaseRepository(){

    suspend fun getList(iccid:String):ApiResult<List<PromotionListBean>>{
        return request { HttpRequestManger.apiService.getParticipatedActivities(iccid) }
    }

}
