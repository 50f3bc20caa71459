/*
 * Asks the backend to send an SMS verification code to a phone number, wrapped in the base request
 * helper.
 */
package com.talmefen.app.repository

import com.google.gson.JsonObject
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.utils.FlowFormatter
import com.milarix.basemvvm.base.repository.BaseRepository
import result.ApiResult

class TextMessageRepository : BaseRepository() {

    //发送验证码
    suspend fun sendVerificationCode(phoneNumber: String): ApiResult<Any> {
        val jsonParams: JsonObject =
            JsonObject()
        if (!FlowFormatter.isEmpty(phoneNumber)) {
            jsonParams.addProperty("mobile",phoneNumber)
        }
        // The phone number goes to the service call as its direct argument, unchanged.
        return request { HttpRequestManger.apiService.sendSmsVerificationCode(phoneNumber) };
    }
}
