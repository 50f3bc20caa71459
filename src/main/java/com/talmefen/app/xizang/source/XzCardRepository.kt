/*
 * Wraps the network calls for the card flow: fetching the area tree, pre-submitting real-name
 * details as JSON, uploading three ID images as multipart parts, and looking up a phone number.
 * Every method is a suspend function. Each builds its request body and passes the service call to
 * the inherited request helper, which returns an ApiResult. The methods share no state, so the
 * order of calls is left to the callers.
 */
package com.talmefen.app.xizang.source

import com.google.gson.JsonObject
import com.talmefen.app.area.bean.AreaBean
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.xizang.bean.XzCardBoardInfo
import com.talmefen.app.xizang.bean.XzUploadBean
import com.milarix.basemvvm.base.repository.BaseRepository
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import result.ApiResult

class XzCardRepository : BaseRepository() {
    suspend fun getArea(): ApiResult<List<AreaBean>> {
        return request { HttpRequestManger.apiService.getAreaTree() }
    }

    suspend fun preSubmitInfo(
        address: String,
        cityCode: String,
        code: String,
        countyCode: String,
        iccid: String,
        idNumber: String,
        phoneNumber: String,
        realName: String,
        provinceCode: String
    ): ApiResult<String> {
        // Parameter names differ from the JSON keys: phoneNumber is sent as mobile, realName as
        // name, and each region code under its bare key, such as city.
        val params = JsonObject()
        params.addProperty("address", address)
        params.addProperty("city", cityCode)
        params.addProperty("code", code)
        params.addProperty("county", countyCode)
        params.addProperty("iccid", iccid)
        params.addProperty("idNumber", idNumber)
        params.addProperty("mobile", phoneNumber)
        params.addProperty("name", realName)
        params.addProperty("province", provinceCode)

        val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), params.toString())
        return request { HttpRequestManger.apiService.onSubmitRealName(requestBody) }
    }

    suspend fun uploadBackImg(
        certificate: String,
        phoneModel: String,
        specificationId: String,
        img: File
    ): ApiResult<Any> {
        // The file is wrapped as a form part named file that keeps the local file name; the three
        // upload methods differ only in their service call and result type.
        val fileBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), img)
        val body = MultipartBody.Part.createFormData("file", img.name, fileBody)
        return request { HttpRequestManger.apiService.onUploadBack(certificate, phoneModel, specificationId, body) }
    }

    suspend fun uploadFrontImg(
        certificate: String,
        phoneModel: String,
        specificationId: String,
        img: File
    ): ApiResult<Any> {
        val fileBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), img)
        val body = MultipartBody.Part.createFormData("file", img.name, fileBody)
        return request { HttpRequestManger.apiService.onUploadFront(certificate, phoneModel, specificationId, body) }
    }

    /**
     * Only this upload parses a typed XzUploadBean result; the front and back uploads return
     * ApiResult<Any>.
     */
    suspend fun uploadHoldingIdImg(
        certificate: String,
        phoneModel: String,
        specificationId: String,
        img: File
    ): ApiResult<XzUploadBean> {
        val fileBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), img)
        val body = MultipartBody.Part.createFormData("file", img.name, fileBody)
        return request {
            HttpRequestManger.apiService.onSubmitInfo(
                certificate,
                phoneModel,
                specificationId,
                body
            )
        }
    }

    /**
     * Takes only the phone number; the result holds identity and address fields, any of which may
     * be null.
     */
    suspend fun xzGetCardBoardInfo(phone: String): ApiResult<XzCardBoardInfo> {
        return request { HttpRequestManger.apiService.getPhoneReceiver(phone) }
    }
}
