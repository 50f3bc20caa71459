/*
 * Wraps promotion-activity API calls as suspend functions, each forwarding its arguments to
 * HttpRequestManger.apiService inside the inherited request block and returning that block's
 * result. Most calls are keyed by card iccid and activity id, and checkUser also passes a
 * multipart file part. Only activityRecharge builds its payload itself, as a JSON body that mixes
 * caller values with fixed order fields.
 */
package com.talmefen.app.promotion.source

import android.text.TextUtils
import com.google.gson.JsonObject
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.milarix.basemvvm.base.repository.BaseRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ActRepository : BaseRepository() {
    suspend fun checkActivity(iccid: String) = request {
        HttpRequestManger.apiService.checkCardActivity(iccid)
    }

    suspend fun checkIdentity(iccid: String, activityId: String) = request {
        HttpRequestManger.apiService.checkActivityIdentity(iccid, activityId)
    }

    suspend fun getActDetailV4(iccid: String, activityId: String) = request {
        HttpRequestManger.apiService.getActivityDetailV4(iccid, activityId)
    }

    suspend fun checkUser(iccid: String, activityId: String, file: MultipartBody.Part) = request {
        HttpRequestManger.apiService.checkActivityUser(iccid, activityId, file)
    }

    suspend fun activityRecharge(
        activityMoneyConfigId: String,
        cardActivityId: String,
        money: String,
        payType: String,
        iccid: String,
        packageId: String,
        certificate: String,
    ) = run {
        // The request body is built before the request is handed to the repository.
        val json = JsonObject()
        json.addProperty("activityMoneyConfigId", activityMoneyConfigId)
        json.addProperty("cardActivityId", cardActivityId)
        json.addProperty("money", money)
        json.addProperty("payType", payType)
        json.addProperty("iccid", iccid)
        // The certificate is added only when non-empty, so an empty string leaves the key out of
        // the body rather than sending an empty value.
        if (!TextUtils.isEmpty(certificate)) {
            json.addProperty("certificate", certificate)
        }
        // These three fields are constants, sent identically on every recharge whatever the
        // arguments.
        json.addProperty("orderSource", "示例应用")
        json.addProperty("orderPayType", "1")
        json.addProperty("alipay", true)
        // packageId follows the same rule as certificate.
        if (!TextUtils.isEmpty(packageId)) {
            json.addProperty("packageId", packageId)
        }

        // The JSON object is serialized to text and sent with the application/json content type.
        val body: RequestBody =
            RequestBody.create(
                "application/json".toMediaTypeOrNull(), json.toString()
            )
        // The run block yields this call's result, so the function returns whatever
        // request produces.
        request {
            HttpRequestManger.apiService.activityRecharge(body)
        }
    }
}
