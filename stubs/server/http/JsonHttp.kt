/*
 * Stand-in core (not the app's code): a small JSON-over-HTTP router on the JDK's com.sun.net.httpserver.
 * The stand-ins of the app's API server (api/ApiServer.kt) and of the IM HTTP API (im/ImHttp.kt) run on it.
 * Every answer is the envelope the app's ApiResponse / ImApiResponse read: {"code":"200","msg":..,"data":..};
 * a failure is any other code with its msg.
 */
package standin.http

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** A business failure: answered as an envelope with this code and message. */
class Fail(val code: String, msg: String) : Exception(msg)

/** Bytes answered as they are (an uploaded file fetched back), not in the envelope. */
class Raw(val bytes: ByteArray, val contentType: String)

class Part(val name: String, val fileName: String?, val bytes: ByteArray)

class Req(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: JsonObject?,
    val parts: Map<String, Part>,
) {
    var vars: Map<String, String> = emptyMap()
    /** Set by the server's check: the signed-in user's id. */
    var userId: String = ""

    /** A value from the path, the query or the JSON body, or null. */
    fun opt(name: String): String? = vars[name] ?: query[name] ?: body?.get(name)?.let {
        if (it.isJsonNull) null else if (it.isJsonPrimitive) it.asString else it.toString()
    }

    fun str(name: String): String = opt(name)?.takeIf { it.isNotBlank() } ?: throw Fail("400", "缺少参数$name")
    fun bool(name: String): Boolean = opt(name) == "true"
    fun part(name: String): Part = parts[name] ?: throw Fail("400", "缺少文件$name")
    fun header(name: String): String? = headers[name.lowercase()]
}

typealias Handler = (Req) -> Any?

/** Routes by method and path; a path segment "{x}" matches any one segment and is read as req.opt("x"). */
class Router {
    private class Route(val method: String, val segs: List<String>, val handler: Handler)

    private val routes = mutableListOf<Route>()

    fun get(path: String, h: Handler) = add("GET", path, h)
    fun post(path: String, h: Handler) = add("POST", path, h)
    private fun add(method: String, path: String, h: Handler) {
        routes += Route(method, path.split('/'), h)
    }

    fun find(req: Req): Handler? {
        val segs = req.path.split('/')
        for (r in routes) {
            if (r.method != req.method || r.segs.size != segs.size) continue
            val vars = HashMap<String, String>()
            val ok = r.segs.indices.all { i ->
                val s = r.segs[i]
                if (s.startsWith("{")) { vars[s.trim('{', '}')] = segs[i]; true } else s == segs[i]
            }
            if (ok) { req.vars = vars; return r.handler }
        }
        return null
    }
}

/**
 * An HTTP server on 127.0.0.1 that strips [prefix] from the path, runs [check] (sign, token) and the
 * route's handler under one lock, and answers the envelope.
 */
class JsonHttpServer(port: Int, private val prefix: String, val router: Router, private val lock: Any,
                     private val check: (Req) -> Unit = {}) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = server.address.port

    init {
        server.executor = Executors.newCachedThreadPool { Thread(it, "stand-in-http").apply { isDaemon = true } }
        server.createContext("/") { ex -> ex.use { serve(it) } }
    }

    fun start() = apply { server.start() }
    fun stop() = server.stop(0)

    private fun serve(ex: HttpExchange) {
        val rawPath = ex.requestURI.rawPath
        if (!rawPath.startsWith(prefix)) return send(ex, 404, "text/plain", "not found".toByteArray())
        val bytes = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val text = String(bytes, Charsets.UTF_8).trim()
        val body = if (!type.startsWith("multipart") && text.startsWith("{")) JsonParser.parseString(text).asJsonObject else null
        val parts = if (type.startsWith("multipart")) multipart(type, bytes) else emptyMap()
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        val req = Req(ex.requestMethod, decode(rawPath.removePrefix(prefix)), query(ex.requestURI.rawQuery), headers, body, parts)
        val handler = router.find(req) ?: return send(ex, 404, "text/plain", "not found".toByteArray())
        val env = JsonObject()
        try {
            val data = synchronized(lock) {
                check(req)
                handler(req)
            }
            if (data is Raw) return send(ex, 200, data.contentType, data.bytes)
            env.addProperty("code", "200"); env.addProperty("msg", "success")
            env.add("data", if (data == null || data == Unit) JsonNull.INSTANCE else gson.toJsonTree(data))
        } catch (f: Fail) {
            env.addProperty("code", f.code); env.addProperty("msg", f.message)
        }
        send(ex, 200, "application/json; charset=utf-8", env.toString().toByteArray())
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    companion object {
        val gson = Gson()

        fun decode(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")

        fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { kv -> decode(kv.substringBefore('=')) to decode(kv.substringAfter('=', "")) }

        /** The parts of a multipart/form-data body, by field name. */
        fun multipart(type: String, body: ByteArray): Map<String, Part> {
            val boundary = ("--" + type.substringAfter("boundary=").trim('"')).toByteArray()
            val text = String(body, Charsets.ISO_8859_1)
            val b = String(boundary, Charsets.ISO_8859_1)
            return text.split(b).drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
                val head = chunk.substringBefore("\r\n\r\n")
                val content = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
                val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                name to Part(name, file, content.toByteArray(Charsets.ISO_8859_1))
            }.toMap()
        }
    }
}
