/*
 * Exercises SocketManager with no screen: an IM HTTP server and a socket server share one ImState,
 * ServerConfig points at both, ImRepository fetches the app id and the visitor's setting, and
 * SocketManager connects with that setting and reports to a listener that records what arrives.
 * The servers start in setUp before their urls are handed over and stop in tearDown, socket first.
 */
package com.talmefen.app.chat

import android.app.Application
import android.os.Looper
import app.network.ServerConfig
import com.talmefen.app.chat.bean.ChatItemBean
import com.talmefen.app.chat.source.ImRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.ApiResult
import standin.im.ImHttp
import standin.im.ImSocket
import standin.im.ImState

/** J26: the visitor's session comes from the IM API, SocketManager connects, and a sent message comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SocketManagerTest {

    private val state = ImState()
    private val http = ImHttp(0, state)
    /**
     * A ServerSocket on port 0 is opened and closed only to learn a free port number for ImSocket.
     */
    private val socket = ImSocket(java.net.ServerSocket(0).use { it.localPort }, state)
    private val events = mutableListOf<String>()
    private val messages = mutableListOf<ChatItemBean>()

    /**
     * Records connection events, status and messages only; every other callback is ignored.
     */
    private val listener = object : ChatMessageListener {
        override fun onConnect() { events += "connect" }
        override fun onDisconnect() { events += "disconnect" }
        override fun onConnectError() { events += "connect_error" }
        override fun onAgentStatus(message: ChatItemBean) {}
        override fun onHistoryMessages(messages: List<ChatItemBean>) {}
        override fun onMessage(message: ChatItemBean) { messages += message }
        override fun onMessageRevoked(id: String) {}
        override fun onSatisfaction() {}
        override fun onStatus(status: ChatItemBean) { events += "status" }
        override fun onQuestionClassification() {}
    }

    @Before
    fun setUp() {
        http.start()
        socket.start()
        ServerConfig.setImBaseUrl(http.url)
        ServerConfig.setImSocketUrl(socket.url)
    }

    @After
    fun tearDown() {
        socket.stop()
        http.stop()
    }

    /**
     * Work posted to the main looper runs only when the test idles it, so each 50 ms round does
     * so; after 20 seconds the final assertTrue fails the test if the condition still does not
     * hold.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what())
    }

    @Test
    fun sentTextComesBackAsTheVisitorsMessage() {
        val repository = ImRepository()
        // A Failure from either call fails the test through the cast to Success.
        val setting = runBlocking {
            val appId = (repository.getAppInfo() as ApiResult.Success).data.appId!!
            (repository.getSetting(appId, "13800138000", "89860000000000000001") as ApiResult.Success).data
        }
        val manager = SocketManager(setting, listener)
        manager.connect()
        waitFor { "connect" in events }
        assertTrue(manager.isConnected())

        manager.sendText("a<b")
        waitFor { messages.size >= 2 }

        assertEquals("呼入", messages[0].callType)
        // a sender with no avatar: its JSON null reads as none
        assertNull(messages[0].headImgUrl)
        // The first message is the visitor's own text, HTML-escaped and wrapped in <p>; the second
        // comes with the other call type.
        assertEquals("<p>a&lt;b</p>", messages[0].message)
        assertEquals(1, messages[0].itemType)
        assertEquals("呼出", messages[1].callType)
        manager.disconnect()
    }
}
