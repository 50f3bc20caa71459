/*
 * Stand-in for the customer-service IM HTTP API (com.talmefen.app.chat.ImApi, base URL
 * ServerConfig.getImBaseUrl(), path prefix prod-api/). App information with its question classifications,
 * the visitor's session settings (one visitor per phone and ICCID), satisfaction types, evaluations (a new one,
 * or an update of the one named by id), and uploads (part file), served back at prod-api/files/<name>.
 * ImState also holds the visitors' messages, which the socket stand-in (ImSocket.kt) sends and stores.
 */
package standin.im

import standin.http.Fail
import standin.http.JsonHttpServer
import standin.http.Raw
import standin.http.Router
import java.util.concurrent.atomic.AtomicLong

class Visitor(val visitorId: String, val phone: String, val iccid: String) {
    var sessionId = ""
    var question: String? = null
    val messages = mutableListOf<Map<String, Any?>>()
    var evaluation: MutableMap<String, Any?>? = null
}

class ImState {
    val appId = "im-app-1"
    val tenantId = "T1"
    val agentName = "在线客服小美"
    val questions = listOf("套餐咨询", "实名认证", "充值问题").mapIndexed { i, n ->
        mapOf("id" to "Q${i + 1}", "classificationName" to n, "classificationLogo" to "")
    }
    val visitors = mutableMapOf<String, Visitor>()
    val files = mutableMapOf<String, ByteArray>()
    private val seq = AtomicLong(0)
    fun nextId(prefix: String) = prefix + seq.incrementAndGet()
    fun visitor(id: String?) = visitors[id] ?: throw Fail("500", "访客不存在")

    /**
     * A chat message as the app's SocketManager parses it, kept in the visitor's history unless [keep] is false.
     * No sender here has an avatar: headImgUrl is null.
     */
    fun message(v: Visitor, callType: String, html: String, sender: String, keep: Boolean = true): Map<String, Any?> =
        mapOf("id" to nextId("M"), "callType" to callType, "message" to html, "messageType" to "text",
            "senderNickname" to sender, "headImgUrl" to null, "timestamp" to System.currentTimeMillis()).also { if (keep) v.messages += it }
}

private val satisfactionTypes = listOf(
    "满意" to ("kf_good_satisfaction_type" to listOf("响应及时", "解答专业", "态度友好")),
    "不满意" to ("kf_bad_satisfaction_type" to listOf("响应慢", "问题未解决", "态度差")),
).mapIndexed { i, (label, type) ->
    mapOf("id" to "E${i + 1}", "tenantId" to "T1", "dictLabel" to label, "dictType" to type.first,
        "childSatisfactionDictVO" to type.second.mapIndexed { j, c ->
            mapOf("id" to "E${i + 1}${j + 1}", "tenantId" to "T1", "dictLabel" to c, "dictType" to type.first) })
}

class ImHttp(port: Int, val state: ImState) {
    private val router = Router().apply {
        val s = state
        get("im/system/api/im/app/info/fromApp") {
            mapOf("appId" to s.appId, "suspendTipsFlag" to false, "tenantId" to s.tenantId, "satisfactionFlag" to true,
                "agentAvatar" to "", "agentName" to s.agentName, "questionClassifications" to s.questions)
        }
        get("im/system/api/im/init/setting") { req ->
            if (req.str("appid") != s.appId) throw Fail("500", "appid错误")
            val phone = req.opt("phone").orEmpty()
            val iccid = req.opt("iccid").orEmpty()
            val v = s.visitors.values.firstOrNull { it.phone == phone && it.iccid == iccid }
                ?: Visitor(s.nextId("V"), phone, iccid).also { s.visitors[it.visitorId] = it }
            v.sessionId = s.nextId("S")
            mapOf("visitorId" to v.visitorId, "tenantId" to s.tenantId, "sessionId" to v.sessionId, "appid" to s.appId,
                "agentNo" to "A1", "agentSkill" to "default", "phone" to phone, "iccid" to iccid, "inviteFlag" to false,
                "nickname" to "visitor" + phone.takeLast(4), "osName" to "Android", "browser" to "app", "satisfactionFlag" to true)
        }
        get("im/system/api/im/satisfactionType") { satisfactionTypes }
        get("im/system/api/im/satisfaction") { req -> s.visitor(req.str("visitorId")).evaluation }
        post("im/system/api/im/satisfaction") { req ->
            val v = s.visitors.values.firstOrNull { it.visitorId == req.opt("visitorId") || it.evaluation?.get("id") == req.opt("id") }
                ?: throw Fail("500", "访客不存在")
            val label = req.str("satisType")
            if (satisfactionTypes.none { t -> t["dictLabel"] == label || (t["childSatisfactionDictVO"] as List<*>).any { (it as Map<*, *>)["dictLabel"] == label } }) {
                throw Fail("500", "评价类型不存在")
            }
            val e = v.evaluation?.takeIf { it["id"] == req.opt("id") } ?: mutableMapOf<String, Any?>("id" to s.nextId("EV"))
            e["satisType"] = label; e["satisComment"] = req.opt("satisComment"); e["goodReviewFlag"] = req.bool("goodReviewFlag")
            v.evaluation = e
            null
        }
        post("im/system/api/im/upload") { req ->
            val p = req.part("file")
            if (p.bytes.isEmpty()) throw Fail("500", "文件为空")
            val name = s.nextId("F") + "-" + (p.fileName ?: "file").substringAfterLast('/')
            s.files[name] = p.bytes
            mapOf("name" to name, "url" to "http://${req.header("host")}/prod-api/files/$name", "mediaId" to name)
        }
        get("files/{name}") { req -> Raw(s.files[req.str("name")] ?: throw Fail("404", "文件不存在"), "application/octet-stream") }
    }
    private val http = JsonHttpServer(port, "/prod-api/", router, state)
    val port get() = http.port
    val url get() = "http://127.0.0.1:$port/prod-api/"
    fun start() = apply { http.start() }
    fun stop() = http.stop()
}
