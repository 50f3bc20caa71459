/*
 * Builds and caches the Retrofit services for two base URLs on one OkHttpClient, and its
 * interceptor signs each outgoing request. apiService and getImApi read the current URL from
 * ServerConfig on every call. They rebuild their service only when that URL differs from the
 * cached one, so a URL switch takes effect on the next access. SignInterceptor gathers the
 * parameters, adds the token, nonce, timestamp and sign headers, and sends the rewritten request
 * on.
 */
package com.talmefen.app.data.repository.request

import app.network.ApiService
import app.network.ServerConfig
import app.network.SignUtils
import com.talmefen.app.base.network.AppData
import com.talmefen.app.chat.ImApi
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The HTTP clients of the app's API and of the IM API. Each request carries the login token and
 * is signed with SignUtils: a nonce, a timestamp and the sign of its parameters (the JSON body,
 * or else the query).
 */
object HttpRequestManger {

    /**
     * One client, with one interceptor, serves both services; connects wait up to 15 s, reads and
     * writes up to 30 s.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(SignInterceptor())
        .build()

    private var apiUrl = ""
    private var api: ApiService? = null
    private var imUrl = ""
    private var im: ImApi? = null

    /** The app's API, rebuilt when ServerConfig's base URL changes. */
    val apiService: ApiService
        @Synchronized get() {
            val url = ServerConfig.getBaseUrl()
            // Both accessors are @Synchronized on this object, so they share one lock. For
            // example, if the base URL changes from A to B, the next read builds a new service for
            // B and drops the service built for A.
            if (api == null || url != apiUrl) {
                api = retrofit(url).create(ApiService::class.java)
                apiUrl = url
            }
            return api!!
        }

    /** The IM API, rebuilt when ServerConfig's IM URL changes. */
    @Synchronized
    fun getImApi(): ImApi {
        val url = ServerConfig.getImBaseUrl()
        if (im == null || url != imUrl) {
            im = retrofit(url).create(ImApi::class.java)
            imUrl = url
        }
        return im!!
    }

    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private class SignInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val params = JSONObject()
            val body = request.body
            // Any other body, a form body included, takes the else branch, so only the URL's query
            // is signed.
            if (body != null && body !is MultipartBody && body.contentType()?.subtype == "json") {
                val buffer = Buffer()
                body.writeTo(buffer)
                val text = buffer.readUtf8()
                // A blank body gives an empty parameter set; text that is not a JSON object makes
                // JSONObject throw.
                if (text.isNotBlank()) {
                    val json = JSONObject(text)
                    json.keys().forEach { params.put(it, json.get(it)) }
                }
            } else {
                val url = request.url
                // A query name with no value, as in ?a&b=2, is signed as a with an empty string.
                url.queryParameterNames.forEach { params.put(it, url.queryParameter(it) ?: "") }
            }
            // The nonce and timestamp are made once, so the same values go into both the headers
            // and buildSign.
            val nonce = SignUtils.randomNonce()
            val timestamp = System.currentTimeMillis().toString()
            return chain.proceed(
                request.newBuilder()
                    .header("token", AppData.instance.token)
                    .header("nonce", nonce)
                    .header("timestamp", timestamp)
                    .header("sign", SignUtils.buildSign(params, nonce, timestamp))
                    .build()
            )
        }
    }
}
