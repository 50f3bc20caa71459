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
        val permissionParams = JsonObject()
        // Only iccid and receiverIdCard are left out when null or empty. Every other field is
        // always added, even when its value is null.
        if (!TextUtils.isEmpty(iccid)) {
            permissionParams.addProperty("iccid", iccid)
        }
        permissionParams.addProperty("packageGroupMallId", packageGroupMallId)
        permissionParams.addProperty("productCode", productCode)
        permissionParams.addProperty("receiverAddress", receiverAddress)
        permissionParams.addProperty("receiverCity", receiverCity)
        if (!TextUtils.isEmpty(receiverIdCard)) {
            permissionParams.addProperty("receiverIdCard", receiverIdCard)
        }
        permissionParams.addProperty("receiverMobile", receiverMobile)
        permissionParams.addProperty("receiverName", receiverName)
        permissionParams.addProperty("receiverProvince", receiverProvince)
        permissionParams.addProperty("smsCode", smsCode)
        permissionParams.addProperty("typeId", typeId)
        permissionParams.addProperty("receiverCounty", receiverCounty)
        val jsonType = "application/json".toMediaTypeOrNull()
        // The body is sent as a raw JSON string, for example
        // {"packageGroupMallId":"7","productCode":"A1",...}. Key order follows the addProperty
        // calls above.
        val body = RequestBody.create(jsonType, permissionParams.toString())
        return request {
            HttpRequestManger.apiService.createMallOrder(body)
        }
    }
}
