/*
 * Both calls go through BaseRepository.request on the shared apiService. checkCardNum passes the
 * number as it is, and bindCardRequest sends it with the phone as a JSON body.
 */
package com.talmefen.app.home.source

import com.google.gson.JsonObject
import com.milarix.basemvvm.base.repository.BaseRepository
import com.talmefen.app.data.repository.request.HttpRequestManger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import result.ApiResult

/** Binding a card: whether the number may be bound, then the binding, which answers the card's ICCID. */
class BindCardRepository : BaseRepository() {

    suspend fun checkCardNum(cardNum: String): ApiResult<Any?> = request {
        HttpRequestManger.apiService.checkBind(cardNum)
    }

    suspend fun bindCardRequest(cardNum: String, phone: String): ApiResult<String?> {
        val params = JsonObject()
        // The card number goes under the key "iccid": for 123 and 456 the body is
        // {"iccid":"123","phone":"456"}.
        params.addProperty("iccid", cardNum)
        params.addProperty("phone", phone)
        val body = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return request { HttpRequestManger.apiService.bindCard(body) }
    }
}
