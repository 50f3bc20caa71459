/*
 * Feeds coupon pages to the list base class, filtered by the current AppData iccid and a keyword.
 */
package com.talmefen.app.home.viewmodel

import android.text.TextUtils

import result.ApiResult

import com.talmefen.app.base.list.BaseListViewModel
import com.talmefen.app.base.list.PageData
import com.talmefen.app.base.network.AppData
import com.talmefen.app.personal.bean.CouponBean
import com.talmefen.app.personal.source.CouponListRepository

class CouponListViewModel : BaseListViewModel<CouponBean>() {
    val couponListRepository: CouponListRepository = CouponListRepository()

    private var keyword = ""

    override suspend fun loadPage(page: Int): ApiResult<PageData<CouponBean>> {
        // With no iccid, no request is made and a Failure with code "-10" and an empty-message
        // exception is returned.
        return if (TextUtils.isEmpty(AppData.instance.iccid)) {
            ApiResult.Failure("-10", Exception(""))
        } else {
            return couponListRepository.getCoupons(page, AppData.instance.iccid,keyword)
        }
    }

    /**
     * The keyword is only stored and applies from the next loadPage call.
     */
    fun setKeyword(s: String) {
        this.keyword = s
    }

}
