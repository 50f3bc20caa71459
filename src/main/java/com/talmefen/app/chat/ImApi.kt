package com.talmefen.app.chat

import com.talmefen.app.chat.bean.EvaluateBean
import com.talmefen.app.chat.bean.EvaluateHistoryBean
import com.talmefen.app.chat.bean.ImAppInfo
import com.talmefen.app.chat.bean.ImSettingBean
import com.talmefen.app.chat.bean.ImUploadBean
import com.talmefen.app.data.bean.ApiResponse
import com.talmefen.app.data.bean.ImApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 在线客服接口
 */
interface ImApi {

    /**
     * 获取初始化信息
     * @param appId 应用id
     * @param clientId 客户端id
     * @param phone 手机号
     * @param iccid ICCID
     */
    @GET("im/system/api/im/init/setting")
    suspend fun getInitSetting(
        @Query("appid") appId: String,
        @Query("clientId") clientId: String,
        @Query("phone") phone: String,
        @Query("iccid") iccid: String
    ): ImApiResponse<ImSettingBean?>

    /**
     * 获取应用信息
     */
    @GET("im/system/api/im/app/info/fromApp")
    suspend fun getAppInfo(): ImApiResponse<ImAppInfo?>

    /**
     * 获取评价类型
     */
    @GET("im/system/api/im/satisfactionType")
    suspend fun getSatisfactionTypes(): ImApiResponse<List<EvaluateBean>?>

    /**
     * 获取评价历史
     * @param visitorId 访客id
     */
    @GET("im/system/api/im/satisfaction")
    suspend fun getSatisfactionHistory(
        @Query("visitorId") visitorId: String,
    ): ImApiResponse<EvaluateHistoryBean?>

    /**
     * 提交评价
     */
    @POST("im/system/api/im/satisfaction")
    suspend fun submitSatisfaction(
        @Body rawData: RequestBody
    ): ApiResponse<Any?>

    /**
     *   上传文件
     */
    @Multipart
    @POST("im/system/api/im/upload")
    suspend fun uploadFile(
        @Query("code") code: String,
        @Part file: MultipartBody.Part
    ): ImApiResponse<ImUploadBean?>
}
