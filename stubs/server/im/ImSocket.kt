/*
 * Stand-in for the IM socket.io endpoint (com.talmefen.app.chat.SocketManager, URL ServerConfig.getImSocketUrl(),
 * namespace /im/user, query visitorId=...&sessionId=...), served by netty-socketio (Engine.IO v3 / Socket.IO v2,
 * what socket.io-client 1.0.2 speaks). On connect: "status", the visitor's "history_message" and, until a
 * question class is chosen, "choice_question_classification". A visitor's "message" (with the app's appId) is stored and sent back
 * (callType 呼入) with the agent's answer (呼出); "visitorChoiceQuestionClassification" gets "agentstatus".
 * agentSay, revoke and askSatisfaction push what an agent's desk would. System lines (callType 系统) are plain
 * text, as the chat shows them; the visitor's and the agent's messages are HTML.
 */
package standin.im

import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIOServer
import com.corundumstudio.socketio.protocol.JacksonJsonSupport
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class ImSocket(port: Int, val state: ImState) {
    private val server = SocketIOServer(Configuration().apply {
        hostname = "127.0.0.1"; this.port = port
        // a field with no value goes out as JSON null (a sender's missing avatar), as the desk's server writes it
        jsonSupport = object : JacksonJsonSupport() {
            override fun init(objectMapper: ObjectMapper) {
                super.init(objectMapper)
                objectMapper.setSerializationInclusion(JsonInclude.Include.ALWAYS)
            }
        }
    })
    private val ns = server.addNamespace("/im/user")
    private val later = Executors.newSingleThreadScheduledExecutor { Thread(it, "im-socket").apply { isDaemon = true } }
    val port = port
    val url get() = "http://127.0.0.1:$port/im/user"

    init {
        // socket.io-client 1.0.2 hands events that come before the namespace's connect packet to its listeners
        // with the event name as an extra first argument; the server writes that packet after this listener
        // returns, so the greeting events follow a little later.
        // The visitor joins its room at the connect and its history is the messages as they stood then; only the
        // greeting waits, so what is sent or said once connected is neither lost nor in the history.
        ns.addConnectListener { client ->
            val history = synchronized(state) {
                visitor(client)?.let { client.joinRoom(it.visitorId); it.messages.toList() }
            }
            later.schedule({ synchronized(state) { connected(client, history.orEmpty()) } }, 200, TimeUnit.MILLISECONDS)
        }
        ns.addEventListener("message", Map::class.java) { client, data, _ -> synchronized(state) { received(client, data) } }
        ns.addEventListener("visitorChoiceQuestionClassification", Map::class.java) { client, data, _ ->
            synchronized(state) {
                val v = state.visitors[data["visitorId"]] ?: return@synchronized client.disconnect()
                v.question = data["questionClassification"]?.toString()
                client.sendEvent("agentstatus", state.message(v, "系统", "${state.agentName}为您服务，问题类型：${v.question}", state.agentName))
            }
        }
    }

    fun start() = apply { server.start() }
    fun stop() { later.shutdownNow(); server.stop() }

    private fun connected(client: SocketIOClient, history: List<Map<String, Any?>>) {
        if (!client.isChannelOpen) return
        val v = visitor(client) ?: return client.disconnect()
        client.sendEvent("status", state.message(v, "系统", "已连接在线客服", state.agentName, false))
        if (history.isNotEmpty()) client.sendEvent("history_message", v.visitorId, mapOf("historyMessagesVO" to history))
        if (v.question == null) client.sendEvent("choice_question_classification", state.questions)
    }

    private fun received(client: SocketIOClient, data: Map<*, *>) {
        val v = state.visitors[data["visitorId"]] ?: return client.disconnect()
        if (data["appId"] != state.appId) return
        val html = data["message"]?.toString().orEmpty()
        if (html.isBlank()) return
        client.sendEvent("message", state.message(v, "呼入", html, data["nickname"]?.toString().orEmpty()))
        val text = html.replace(Regex("<[^>]*>"), "").trim()
        val answer = if (html.contains("<img")) "图片已收到" else "收到您的问题“$text”"
        client.sendEvent("message", state.message(v, "呼出", "<p>$answer，${v.question ?: "客服"}专员正在为您处理</p>", state.agentName))
    }

    /** The connecting client's visitor, when its session is the visitor's current one. */
    private fun visitor(client: SocketIOClient) = state.visitors[client.handshakeData.getSingleUrlParam("visitorId")]
        ?.takeIf { client.handshakeData.getSingleUrlParam("sessionId") == it.sessionId }

    private fun room(visitorId: String) = ns.getRoomOperations(visitorId)

    /** An agent's message to a visitor, as the desk would send it. */
    fun agentSay(visitorId: String, html: String) = synchronized(state) {
        room(visitorId).sendEvent("message", state.message(state.visitor(visitorId), "呼出", html, state.agentName))
    }

    /** The agent takes a message back: it leaves the history and the visitor's screen. */
    fun revoke(visitorId: String, messageId: String) = synchronized(state) {
        state.visitor(visitorId).messages.removeIf { it["id"] == messageId }
        room(visitorId).sendEvent("message_revocation", messageId)
    }

    /** The agent closes the session and asks the visitor to evaluate it. */
    fun askSatisfaction(visitorId: String) = synchronized(state) { room(visitorId).sendEvent("satisfaction", visitorId) }
}
