/*
 * Stand-in for the app's API server (app.network.ApiService, base URL ServerConfig.getBaseUrl()).
 * Checks what HttpRequestManger adds to every request: the headers nonce, timestamp and sign, where
 * sign = md5("YOUR_SIGN_KEY&<params sorted by key, k=v joined by &>&nonce&timestamp&YOUR_SIGN_SALT") and the
 * params are the JSON body's top-level keys, or else the query parameters; then the token header, except on
 * the calls that come before login. The routes of each area are in the *Routes.kt files beside this one.
 */
package standin.api

import standin.http.Fail
import standin.http.JsonHttpServer
import standin.http.Raw
import standin.http.Req
import standin.http.Router
import java.security.MessageDigest

class ApiServer(port: Int) {
    val state = ApiState()
    val seedUser: User = state.seed()
    private val beforeLogin = setOf(
        "login/getToken", "login/sendVerificationCode", "login/aliyunGetMobile", "app/version", "appConfig/get",
        "push/device-token/report",
    )
    private val unsigned = setOf("appConfig/test/info")

    val router = Router().apply {
        usersRoutes(state)
        cardsRoutes(state)
        ordersRoutes(state)
        balanceRoutes(state)
        promotionsRoutes(state)
        realNameRoutes(state)
        mallRoutes(state)
        miscRoutes(state)
        get("files/{name}") { Raw(state.files[it.str("name")] ?: throw Fail("404", "文件不存在"), "application/octet-stream") }
        get("appConfig/test/info") { "ok" }
    }

    private val http = JsonHttpServer(port, "/", router, state) { req ->
        if (req.path !in unsigned && !req.path.startsWith("files/")) {
            checkSign(req)
            if (req.path !in beforeLogin) {
                req.userId = state.tokens[req.header("token").orEmpty()] ?: throw Fail("401", "登录已失效，请重新登录")
            }
        }
    }
    val port get() = http.port
    val url get() = "http://127.0.0.1:$port/"

    fun start() = apply { http.start() }
    fun stop() = http.stop()

    /** The one way an outside payment ends paid here: a test's own call. */
    fun markPaid(orderNo: String) = synchronized(state) { state.complete(state.order(orderNo)) }

    /** The last SMS code "sent" to a phone, as the user would read it on the phone. */
    fun smsCode(phone: String): String? = synchronized(state) { state.smsCodes[phone] }

    private fun checkSign(req: Req) {
        val nonce = req.header("nonce")
        val timestamp = req.header("timestamp")
        val sign = req.header("sign")
        if (nonce.isNullOrEmpty() || timestamp.isNullOrEmpty() || sign.isNullOrEmpty()) throw Fail("403", "缺少签名")
        val params: Map<String, String> = req.body?.entrySet()?.associate { (k, v) ->
            k to if (v.isJsonNull) "null" else if (v.isJsonPrimitive) v.asString else v.toString()
        } ?: req.query
        val sorted = params.keys.sorted().joinToString("&") { "$it=${params[it]}" }
        if (md5("YOUR_SIGN_KEY&$sorted&$nonce&$timestamp&YOUR_SIGN_SALT") != sign) throw Fail("403", "签名错误")
    }

    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}

/** The fields an uploaded file answers with; the file is served back at files/<name>. */
fun ApiState.store(req: Req, part: String): String {
    val p = req.part(part)
    if (p.bytes.isEmpty()) throw Fail("500", "文件为空")
    val name = nextId("F") + "-" + (p.fileName ?: "file").substringAfterLast('/')
    files[name] = p.bytes
    return req.fileUrl(name)
}

/** Where this server serves its file [name], as the client reached it. */
fun Req.fileUrl(name: String) = "http://${header("host")}/files/$name"
