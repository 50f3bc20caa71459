/*
 * Wraps the IM chat HTTP API in suspend functions; each fetches the API object from
 * HttpRequestManger and runs one call inside the base class's request block, which returns an
 * ApiResult. Upload parts and the satisfaction JSON body are built before that block runs. The
 * class holds no fields, so its calls are independent and can be made in any order.
 */
package com.talmefen.app.chat.source

import com.google.gson.JsonObject
import com.talmefen.app.chat.bean.EvaluateBean
import com.talmefen.app.chat.bean.EvaluateHistoryBean
import com.talmefen.app.chat.bean.ImAppInfo
import com.talmefen.app.chat.bean.ImSettingBean
import com.talmefen.app.chat.bean.ImUploadBean
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.milarix.basemvvm.base.repository.BaseRepository
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import result.ApiResult

class ImRepository : BaseRepository() {

    suspend fun getSetting(
        appId: String,
        phone: String,
        iccid: String
    ): ApiResult<ImSettingBean> {
        return request {
            // The API object is fetched anew inside every request block rather than held by the
            // repository.
            val api = HttpRequestManger.getImApi()
            // Only appId, phone and iccid come from the caller; the second argument is always an
            // empty string.
            api.getInitSetting(appId, "", phone, iccid)
        }
    }

    /**
     * 上传图片或文件
     */
    suspend fun uploadFile(file: File): ApiResult<ImUploadBean> {
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        val requestBody = RequestBody.create(mediaType, file)
        // The part is named "file" and keeps the file's own name as its filename, so a file
        // photo.jpg is sent as filename "photo.jpg".
        val multipart = MultipartBody.Part.createFormData("file", file.name, requestBody)

        return request {
            val api = HttpRequestManger.getImApi()
            // Every upload sends the fixed value "2" alongside the single file part.
            api.uploadFile("2", multipart)
        }
    }

    suspend fun getAppInfo(): ApiResult<ImAppInfo> {
        return request {
            val api = HttpRequestManger.getImApi()
            api.getAppInfo()
        }
    }

    // 获取满意度评分数据
    suspend fun getEvaluateType(): ApiResult<List<EvaluateBean>> {
        return request {
            val api = HttpRequestManger.getImApi()
            api.getSatisfactionTypes()
        }
    }

    // 提交满意度评分数据
    suspend fun saveEvaluateResult(id: String?,
                                   visitorId: String?,
                                   goodReviewFlag: Boolean,
                                   invitationFlag:Boolean,
                                   satisType: String,
                                   satisComment: String?) :ApiResult<Any>{
        // Null arguments are left out of the JSON body entirely rather than sent as null.
        val jsonObject = JsonObject()
        // These three fields are always present, whatever the optional arguments are.
        jsonObject.addProperty("goodReviewFlag", goodReviewFlag)
        jsonObject.addProperty("satisType",satisType)
        jsonObject.addProperty("invitationFlag", invitationFlag)
        if (visitorId != null) {
            jsonObject.addProperty("visitorId", visitorId)
        }
        if (id != null) {
            jsonObject.addProperty("id",id)
        }
        if (satisComment != null) {
            jsonObject.addProperty("satisComment",satisComment)
        }
        // With goodReviewFlag true, satisType "1", invitationFlag false and all nullable arguments
        // null, the body is {"goodReviewFlag":true,"satisType":"1","invitationFlag":false}.
        val requestJsonBody = RequestBody.create("application/json".toMediaTypeOrNull(), jsonObject.toString())
        return request {
            val api = HttpRequestManger.getImApi()
            api.submitSatisfaction(requestJsonBody)
        }
    }

    // 获取历史评价
    suspend fun getEvaluateHistory(visitorId:String): ApiResult<EvaluateHistoryBean> {
        return request {
            val api = HttpRequestManger.getImApi()
            api.getSatisfactionHistory(visitorId)
        }
    }
}
