/*
 * Wraps the mall API calls used by the shopping screens. Each method passes one apiService call to
 * the inherited request helper and returns what that helper yields. createShoppingOrder first
 * packs the order fields into a JSON request body.
 */
package com.talmefen.app.shopping.source

import android.text.TextUtils
import com.google.gson.JsonObject
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.milarix.basemvvm.base.repository.BaseRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import result.ApiResult

class ShoppingRepository : BaseRepository() {

    /**
     * Each request goes through request, which yields an ApiResult, as the return type of
     * createShoppingOrder shows.
     */
    suspend fun getCommodityList() = request {
        HttpRequestManger.apiService.getMallCommodities()
    }

    suspend fun getLogisticsList(phoneNum: String?) = request {
        HttpRequestManger.apiService.getMallOrderList(phoneNum)
    }

    suspend fun getArea(productCode: String?) = request {
        HttpRequestManger.apiService.getAllAreaList(productCode)
    }

    suspend fun needIdCardNum(productCode: String?) = request {
        HttpRequestManger.apiService.checkNeedCardNo(productCode)
    }

    suspend fun createShoppingOrder(
        iccid: String?,
        packageGroupMallId: String?,
        productCode: String?,
        receiverAddress: String?,
        receiverCity: String?,
        receiverIdCard: String?,
        receiverMobile: String?,
        receiverName: String?,
        receiverProvince: String?,
        smsCode: String?,
        typeId: String?,
        receiverCounty: String?,
    ): ApiResult<String> {
        // The keys added below must match the field names the order endpoint reads.
        val params = JsonObject()
        // isEmpty is true for both null and "", so the key is left out entirely in either case.
        if (!TextUtils.isEmpty(iccid)) {
            params.addProperty("iccid", iccid)
        }
        // Unlike iccid and receiverIdCard, the remaining fields are added whatever their value.
        params.addProperty("packageGroupMallId", packageGroupMallId)
        params.addProperty("productCode", productCode)
        params.addProperty("receiverAddress", receiverAddress)
        params.addProperty("receiverCity", receiverCity)
        if (!TextUtils.isEmpty(receiverIdCard)) {
            params.addProperty("receiverIdCard", receiverIdCard)
        }
        params.addProperty("receiverMobile", receiverMobile)
        params.addProperty("receiverName", receiverName)
        params.addProperty("receiverProvince", receiverProvince)
        params.addProperty("smsCode", smsCode)
        params.addProperty("typeId", typeId)
        params.addProperty("receiverCounty", receiverCounty)
        // The type string is fixed and valid, so the null case of toMediaTypeOrNull does not arise
        // here.
        val jsonType = "application/json".toMediaTypeOrNull()
        // The body is built before request is entered. Only the network call itself runs inside
        // the wrapper.
        val body = RequestBody.create(jsonType, params.toString())
        return request {
            HttpRequestManger.apiService.createMallOrder(body)
        }
    }
}
