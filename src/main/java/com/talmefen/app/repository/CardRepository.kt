/*
 * Groups card-related backend calls: card detail, prepaid detail, card replacement, unbinding, and
 * listing or changing packages. The query calls pass the iccid straight to the API service.
 * Replacement and unbinding first build a JSON object, serialize it, and send it as an
 * application/json request body. Every call runs inside the base class's request wrapper, which
 * yields an ApiResult.
 */
package com.talmefen.app.repository

import com.google.gson.JsonObject
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.home.bean.CardListBean
import com.talmefen.app.personal.bean.ChangePackageResultBean
import com.talmefen.app.personal.bean.PreCardDetailBean
import com.talmefen.app.promotion.bean.ChangePackageBeanNew
import com.milarix.basemvvm.base.repository.BaseRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import result.ApiResult

class CardRepository : BaseRepository() {
    //卡列表数据
    suspend fun queryCardDetail(iccid: String): ApiResult<CardListBean> = request {
        HttpRequestManger.apiService.getCardDetails(iccid)
    }

    //获取预充值详情
    suspend fun getPreCardDetail(iccid: String): ApiResult<PreCardDetailBean> = request {
        HttpRequestManger.apiService.getPreChargeDetail(iccid)
    }

    /**
     * 更换卡号请求
     */
    suspend fun replaceCard(mobile: String,newIccid:String,oldIccid:String): ApiResult<Any> {
        // Builds the body {mobile, newIccid, oldIccid}; an empty string is still added as a
        // property, not skipped.
        val jsonParams = JsonObject()
        jsonParams.addProperty("mobile",mobile)
        jsonParams.addProperty("newIccid",newIccid)
        jsonParams.addProperty("oldIccid",oldIccid)
        val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(),jsonParams.toString())
        return request {
            HttpRequestManger.apiService.exchangeFlow(requestBody)
        }
    }

    /** 解绑卡号 */
    suspend fun unbindCard(iccid: String): ApiResult<Any?> {
        // Same JSON-body pattern as replaceCard, carrying only the iccid field.
        val body = JsonObject().apply { addProperty("iccid", iccid) }.toString()
        return request { HttpRequestManger.apiService.unbindCard(RequestBody.create("application/json".toMediaTypeOrNull(), body)) }
    }

    /** 可更改的套餐 */
    suspend fun queryChangePackage(iccid: String): ApiResult<ChangePackageBeanNew?> = request {
        HttpRequestManger.apiService.getChangePackageQuery(iccid)
    }

    /** 更改套餐 */
    suspend fun changePackage(iccid: String, agentPackageId: String): ApiResult<ChangePackageResultBean?> = request {
        HttpRequestManger.apiService.changeCardPackage(iccid, agentPackageId)
    }
}
