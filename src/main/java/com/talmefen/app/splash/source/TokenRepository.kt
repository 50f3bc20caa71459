package com.talmefen.app.splash.source

import com.google.gson.JsonObject
import com.talmefen.app.base.network.AppData
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.login.bean.TokenBean
import com.milarix.basemvvm.base.repository.BaseRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import result.ApiResult

/** The session's server calls: the SMS login and its code, logout and account cancellation. */
class TokenRepository : BaseRepository() {

    suspend fun sendVerificationCode(mobile: String) = request {
        HttpRequestManger.apiService.sendLoginVerificationCode(mobile)
    }

    /** Logs in with the SMS code; on success the token and the user are kept in AppData (stored on disk). */
    suspend fun login(mobile: String, code: String): ApiResult<TokenBean?> {
        val json = JsonObject()
        json.addProperty("mobile", mobile)
        json.addProperty("code", code)
        val body = RequestBody.create("application/json".toMediaTypeOrNull(), json.toString())
        val result = request { HttpRequestManger.apiService.getToken(body) }
        if (result is ApiResult.Success) {
            AppData.instance.token = result.data?.token.orEmpty()
            AppData.instance.userId = result.data?.userId.orEmpty()
        }
        return result
    }

    suspend fun logout() = request {
        HttpRequestManger.apiService.logout()
    }

    suspend fun cancellation() = request {
        HttpRequestManger.apiService.cancelAccount()
    }
}
