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

/**
 * Every call runs inside request, so callers get an ApiResult rather than a thrown exception. The
 * IM API client is fetched again on each call instead of being kept in a field.
 */
class ImRepository : BaseRepository() {

    suspend fun getSetting(
        appId: String,
        phone: String,
        iccid: String
    ): ApiResult<ImSettingBean> {
        return request {
            val api = HttpRequestManger.getImApi()
            api.getInitSetting(appId, "", phone, iccid)
        }
    }

    /**
     * 上传图片或文件
     */
    suspend fun uploadFile(file: File): ApiResult<ImUploadBean> {
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        val requestBody = RequestBody.create(mediaType, file)
        // The server receives the part under the form field "file", with the local file name as
        // its filename.
        val multipart = MultipartBody.Part.createFormData("file", file.name, requestBody)

        return request {
            val api = HttpRequestManger.getImApi()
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
    suspend fun saveEvaluateResult(sessionId: String?,
                                   csName: String?,
                                   satisType: Boolean,
                                   whetherInvitation:Boolean,
                                   satisValue: String,
                                   content: String?) :ApiResult<Any>{
        // Null arguments are left out of the JSON body entirely rather than sent as null. Keys
        // differ from parameter names: csName goes out as "visitorId", sessionId as "id",
        // satisValue as "satisType", and the satisType flag as "goodReviewFlag".
        val jsonObject = JsonObject()
        jsonObject.addProperty("goodReviewFlag", satisType)
        jsonObject.addProperty("satisType",satisValue)
        jsonObject.addProperty("invitationFlag", whetherInvitation)
        if (csName != null) {
            jsonObject.addProperty("visitorId", csName)
        }
        if (sessionId != null) {
            jsonObject.addProperty("id",sessionId)
        }
        if (content != null) {
            jsonObject.addProperty("satisComment",content)
        }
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
