/*
 * Fetches one page of the card's coupons through the shared API service. It repackages the
 * server's page into the list layer's PageData, so list screens get a plain coupon list marked
 * SUCCESS. A failure is passed through unchanged.
 */
package com.talmefen.app.personal.source

import com.talmefen.app.base.list.PageData
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.personal.bean.CouponBean
import com.milarix.basemvvm.base.repository.BaseRepository
import com.milarix.basemvvm.base.uistate.PageState
import result.ApiResult

class CouponListRepository : BaseRepository() {

    /**
     * Every page request asks for 10 coupons; a page past the last one comes back empty.
     */
    val pageSize = 10

    /**
     * On success, null data or null records become an empty list that still reports
     * PageState.SUCCESS. A Failure is returned as the same object.
     */
    suspend fun getCoupons(page: Int, iccid: String, keyword: String): ApiResult<PageData<CouponBean>> {
        return when (val result = request { HttpRequestManger.apiService.getCouponPage(page, pageSize, iccid, keyword) }) {
            is ApiResult.Success -> ApiResult.Success(PageData(PageState.SUCCESS, result.data?.records.orEmpty()))
            is ApiResult.Failure -> result
        }
    }
}
