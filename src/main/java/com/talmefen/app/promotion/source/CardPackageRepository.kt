/*
 * Forwards card package queries to HttpRequestManger.apiService through the inherited request
 * block: the current and next packages by iccid, and the current package for an activity by iccid
 * plus activityId.
 */
package com.talmefen.app.promotion.source

import com.talmefen.app.data.repository.request.HttpRequestManger
import com.milarix.basemvvm.base.repository.BaseRepository

class CardPackageRepository : BaseRepository() {
    suspend fun getCurrentCardPackage(iccid: String) = request {
        HttpRequestManger.apiService.getThisPackages(iccid)
    }

    suspend fun getNextCardPackage(iccid: String) = request {
        HttpRequestManger.apiService.getNextPackages(iccid)
    }

    suspend fun getCurrentPackagePromotion(iccid: String, activityId: String) = request {
        HttpRequestManger.apiService.getActivityThisPackages(iccid, activityId)
    }
}
