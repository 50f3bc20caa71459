/*
 * Wraps two feedback calls of the shared API service in the base repository's request. Both are
 * keyed by the card number read from AppData at the moment of the call, so which card they address
 * follows whatever card AppData holds then.
 */
package com.talmefen.app.personal.source

import com.google.gson.JsonObject
import com.talmefen.app.base.network.AppData
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.milarix.basemvvm.base.repository.BaseRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/** 投诉与反馈 of the current card: send one, and list those sent. */
class FeedbackRepository : BaseRepository() {

    /**
     * The JSON body {iccid, content} is built by hand and sent as application/json. content goes
     * out exactly as given, so callers trim it and reject empty text first.
     */
    suspend fun addQuestion(content: String) = request {
        val params = JsonObject()
        params.addProperty("iccid", AppData.instance.iccid)
        params.addProperty("content", content)
        HttpRequestManger.apiService.addQuestion(params.toString().toRequestBody("application/json".toMediaTypeOrNull()))
    }

    suspend fun queryQuestions() = request {
        HttpRequestManger.apiService.queryQuestions(AppData.instance.iccid)
    }
}
