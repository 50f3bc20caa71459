/*
 * Wraps one Socket.IO connection to the chat server. At construction it builds the socket from
 * imSetting and binds one handler per server event. Each handler parses its JSON payload into
 * ChatItemBean where there is one, then posts the matching ChatMessageListener callback to the
 * main thread, whatever thread the socket event arrived on. Outgoing text, image and
 * question-classification messages are emitted as JSON objects keyed by the visitor id.
 * Construction does not connect: callers call connect() and later disconnect().
 */
package com.talmefen.app.chat

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.talmefen.app.chat.bean.ChatItemBean
import com.talmefen.app.chat.bean.ImSettingBean
import io.socket.client.IO
import io.socket.emitter.Emitter
import app.network.ServerConfig
import org.json.JSONArray
import org.json.JSONObject

class SocketManager(
    val imSetting: ImSettingBean,
    private val listener: ChatMessageListener
) {
    /**
     * buildOptions reads imSetting, which as a constructor property is already set when this
     * initializer runs.
     */
    private val socket = IO.socket(
        ServerConfig.getImSocketUrl(), buildOptions()
    )

    /**
     * Every listener callback goes through this handler, so the listener always runs on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each listener is kept in a field and bound once to its event in init.
     */
    private val connectListener = Emitter.Listener { handleConnect() }
    private val disconnectListener = Emitter.Listener { handleDisconnect() }
    private val connectErrorListener = Emitter.Listener { handleConnectError() }
    private val messageListener = Emitter.Listener { handleMessage(it) }
    private val statusListener = Emitter.Listener { handleStatus(it) }
    private val historyListener = Emitter.Listener { handleHistory(it) }
    private val satisfactionListener = Emitter.Listener { handleSatisfaction(it) }
    private val agentStatusListener = Emitter.Listener { handleAgentStatus(it) }
    private val revocationListener = Emitter.Listener { handleRevocation(it) }
    private val questionClassificationListener = Emitter.Listener { handleQuestionClassification(it) }

    /**
     * Scratch buffer shared by sendText and sendImage; it is created at the first send and cleared
     * before each use.
     */
    private val messageBuilder by lazy {
        StringBuilder()
    }

    /**
     * Handlers are bound here, before connect() can be called, so no event from the first
     * connection is missed.
     */
    init {
        socket.on("connect", connectListener)
        socket.on("disconnect", disconnectListener)
        socket.on("connect_error", connectErrorListener)
        socket.on("message", messageListener)
        socket.on("status", statusListener)
        socket.on("history_message", historyListener)
        socket.on("satisfaction", satisfactionListener)
        socket.on("message_revocation", revocationListener)
        socket.on("agentstatus", agentStatusListener)
        socket.on("choice_question_classification", questionClassificationListener)
    }

    private fun handleConnect() {
        mainHandler.post {
            listener.onConnect()
        }
    }

    private fun handleConnectError() {
        mainHandler.post {
            listener.onConnectError()
        }
    }

    private fun handleDisconnect() {
        mainHandler.post {
            listener.onDisconnect()
        }
    }

    private fun handleAgentStatus(args: Array<out Any>) {
        // The payload is the first argument; a missing argument or a non-JSONObject value is
        // dropped silently.
        args.firstOrNull()?.let {
            if (it is JSONObject) {
                // Parsing runs on the calling socket thread, and only the finished bean is posted.
                val message = parseChatItem(it)
                mainHandler.post {
                    listener.onAgentStatus(message)
                }
            }
        }
    }

    private fun handleHistory(args: Array<out Any>) {
        // The history payload is the second argument and the first is ignored, so events with
        // fewer than two arguments are dropped.
        if (args.size >= 2) {
            val data = args[1]
            if (data is JSONObject) {
                // JSONObject.get throws JSONException when the key is absent; a value that is
                // present but is not an array is ignored.
                val historyArray = data["historyMessagesVO"]
                if (historyArray is JSONArray) {
                    val historyList = parseHistory(historyArray)
                    mainHandler.post {
                        listener.onHistoryMessages(historyList)
                    }
                }
            }
        }
    }

    /**
     * Keeps the server's order: an array of three objects yields a list of three beans in the same
     * order. getJSONObject throws if any element is not an object.
     */
    private fun parseHistory(array: JSONArray): List<ChatItemBean> {
        val historyList = mutableListOf<ChatItemBean>()
        val len = array.length()
        for (i in 0 until len) {
            array.getJSONObject(i).let {
                historyList.add(parseChatItem(it))
            }
        }
        return historyList
    }

    /**
     * A key that holds a value must hold a String ("timestamp" a Long), or the cast throws. An
     * absent key or a JSON null yields null. The last constructor argument is always null here.
     */
    private fun parseChatItem(data: JSONObject): ChatItemBean {
        val callType = if (!data.isNull("callType")) {
            data["callType"] as String
        } else null

        val content = if (!data.isNull("message")) {
            data["message"] as String
        } else null

        val messageType = if (!data.isNull("messageType")) {
            data["messageType"] as String
        } else null

        val senderNickname = if (!data.isNull("senderNickname")) {
            data["senderNickname"] as String
        } else null

        val headImgUrl = if (!data.isNull("headImgUrl")) {
            data["headImgUrl"] as String
        } else null

        val sendTime = if (!data.isNull("timestamp")) {
            (data["timestamp"] as Long)
        } else null

        val messageId = if (!data.isNull("id")) {
            data["id"] as String
        } else null

        // Arguments are passed by position, with sendTime fifth and headImgUrl sixth, so they must
        // stay aligned with ChatItemBean's parameter order.
        return ChatItemBean(
            callType,
            content,
            messageType,
            senderNickname,
            sendTime,
            headImgUrl,
            messageId,
            null
        )
    }

    private fun handleMessage(args: Array<out Any>) {
        args.firstOrNull()?.let {
            if (it is JSONObject) {
                val message = parseChatItem(it)
                mainHandler.post {
                    listener.onMessage(message)
                }
            }
        }
    }

    /**
     * Status events use the same bean shape as chat messages but go to onStatus instead of
     * onMessage.
     */
    private fun handleStatus(args: Array<out Any>) {
        args.firstOrNull()?.let {
            if (it is JSONObject) {
                val status = parseChatItem(it)
                mainHandler.post {
                    listener.onStatus(status)
                }
            }
        }
    }

    private fun handleRevocation(args: Array<out Any>) {
        args.firstOrNull()?.let {
            // Unlike the other events, this payload is the bare message id as a String; any other
            // type is dropped.
            if (it is String) {
                mainHandler.post {
                    listener.onMessageRevoked(it)
                }
            }
        }
    }

    private fun handleSatisfaction(args: Array<out Any>) {
        // The arguments are ignored, and the event only signals the listener.
        mainHandler.post {
            listener.onSatisfaction()
        }
    }

    private fun handleQuestionClassification(args: Array<out Any>) {
        // The arguments are ignored, so the listener receives no classification data.
        mainHandler.post {
            listener.onQuestionClassification()
        }
    }

    fun sendText(text: String) {
        // Empty text returns without emitting anything.
        if (TextUtils.isEmpty(text)) return

        messageBuilder.clear()
        // The text is HTML-escaped before wrapping, so typed markup arrives as text; for example,
        // "a<b" is sent as "<p>a&lt;b</p>".
        messageBuilder.append("<p>").append(TextUtils.htmlEncode(text)).append("</p>")
        // clientId, senderId and visitorId all carry the visitor id. Null settings become ""
        // because JSONObject.put with null removes the key, and this keeps every field present.
        val jsonObject = JSONObject()
        jsonObject.put("message", messageBuilder.toString())
        jsonObject.put("appId", imSetting.appid ?: "")
        jsonObject.put("clientId", imSetting.visitorId ?: "")
        jsonObject.put("senderId", imSetting.visitorId ?: "")
        jsonObject.put("nickname", imSetting.nickname ?: "")
        jsonObject.put("type", "message")
        jsonObject.put("visitorId", imSetting.visitorId ?: "")
        socket.emit("message", jsonObject)
    }

    fun sendImage(url: String) {
        // An empty url returns without emitting anything.
        if (TextUtils.isEmpty(url)) return

        messageBuilder.clear()
        // htmlEncode also escapes quotes, so the url cannot close the src attribute early; for
        // example "a&b.png" is sent as src="a&amp;b.png".
        messageBuilder.append("<p><img src=\"").append(TextUtils.htmlEncode(url)).append("\" /></p>")

        // Apart from "message", this payload is identical to the one sendText builds.
        val jsonObject = JSONObject()
        jsonObject.put("message", messageBuilder.toString())
        jsonObject.put("appId", imSetting.appid ?: "")
        jsonObject.put("clientId", imSetting.visitorId ?: "")
        jsonObject.put("senderId", imSetting.visitorId ?: "")
        jsonObject.put("nickname", imSetting.nickname ?: "")
        jsonObject.put("type", "message")
        jsonObject.put("visitorId", imSetting.visitorId ?: "")
        socket.emit("message", jsonObject)
    }

    /**
     * 发送问题分类
     * @param question 问题分类
     */
    fun sendQuestionClassification(question: String?) {
        val jsonObject = JSONObject()
        // A null question is sent as an empty string rather than dropping the key.
        jsonObject.put("questionClassification", question ?: "")
        jsonObject.put("visitorId", imSetting.visitorId ?: "")
        // The outgoing event name differs from the "choice_question_classification" event bound in
        // init.
        socket.emit("visitorChoiceQuestionClassification", jsonObject)
    }

    fun disconnect() {
        // The handlers stay registered, so connect() can be called again on this same instance.
        socket.disconnect()
    }

    fun isConnected(): Boolean {
        return socket.connected()
    }

    fun connect() {
        // Events from the new connection arrive through the handlers bound in init.
        socket.connect()
    }

    /**
     * Called from the socket initializer during construction. WebSocket is tried first, with
     * polling as the fallback, and the connection timeout is 3000 ms.
     */
    private fun buildOptions(): IO.Options {
        val transports = arrayOf("websocket", "polling")
        val options = IO.Options()
        options.transports = transports
        options.timeout = 3000
        options.query = imSetting.getQueryStr()
        return options
    }
}
