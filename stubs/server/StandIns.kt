/*
 * Starts the local stand-ins for the app's three outside hosts on 127.0.0.1: the API server (api/ApiServer.kt),
 * the IM HTTP API (im/ImHttp.kt) and the IM socket.io endpoint (im/ImSocket.kt). Tests start them in-process
 * with free ports; main starts them on the fixed ports below and prints the seeded user's login phone number.
 * The app reaches them through ServerConfig.setBaseUrl / setImBaseUrl / setImSocketUrl.
 */
package standin

import standin.api.ApiServer
import standin.im.ImHttp
import standin.im.ImSocket
import standin.im.ImState
import java.net.ServerSocket

class StandIns(apiPort: Int = 0, imPort: Int = 0, socketPort: Int = 0) {
    val api = ApiServer(apiPort)
    val imState = ImState()
    val im = ImHttp(imPort, imState)
    val socket = ImSocket(if (socketPort == 0) ServerSocket(0).use { it.localPort } else socketPort, imState)

    fun start() = apply { api.start(); im.start(); socket.start() }
    fun stop() { socket.stop(); im.stop(); api.stop() }
}

fun main() {
    val s = StandIns(18080, 18081, 18082).start()
    val u = s.api.seedUser
    println("API server:   ${s.api.url}")
    println("IM HTTP API:  ${s.im.url}")
    println("IM socket.io: ${s.socket.url}")
    println("Seeded user ${u.nickname}: log in with phone ${u.phone} (the SMS code is printed here when sent); " +
        "cards ${s.api.state.cards.values.filter { it.ownerId == u.id }.joinToString { it.iccid }}; " +
        "to bind ${s.api.state.cards.values.filter { it.ownerId == null }.joinToString { it.iccid }}")
    Thread.currentThread().join()
}
