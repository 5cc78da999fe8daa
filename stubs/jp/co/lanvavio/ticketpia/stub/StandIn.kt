package jp.co.lanvavio.ticketpia.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the servers the app calls and that can't be had here (SMAPI, suggest, Rtoaster tracking, Probance
 * tracking). It listens on 127.0.0.1 only, on a free port, and answers each route from the data files in
 * `stubs/data` and from what earlier calls stored. Starting it points the app's base URLs at it through the system
 * properties that the BuildConfig classes read (property name = BuildConfig field name).
 *
 * Routes are registered by path by the area files beside this one (`routes[path] = { request -> ... }`).
 */
object StandIn {
    /** A request as the stand-in received it. */
    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
    ) {
        val json: JsonElement get() = Json.parseToJsonElement(body)
    }

    /** An answer: status, body and extra headers. */
    class Answer(val status: Int, val body: String, val contentType: String = "application/json",
                 val headers: Map<String, String> = emptyMap())

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url: String = "http://127.0.0.1:${server.address.port}"

    /** Every request received, in order. */
    val received = CopyOnWriteArrayList<Request>()

    /** Handlers by path. */
    val routes = ConcurrentHashMap<String, (Request) -> Answer>()

    /** What earlier calls stored (favourites, sessions, device tokens, ...), by key. */
    val stored = ConcurrentHashMap<String, Any>()

    init {
        listOf("SMAPI_DOMAIN", "SUGGEST_DOMAIN", "SITE_DOMAIN", "PROXY_BASE_URL").forEach { System.setProperty(it, url) }
        System.setProperty("PROBANCE_TRACKING_API", "$url$PROBANCE_PATH?site=YOUR_PROBANCE_SITE_ID&flow=apptrack")
        // The areas' routes, one registration a line
        registerProbanceRoutes()
        registerSmapiStartRoutes()
        registerTopRoutes()
        registerRtoasterRoutes()
        registerTabsRoutes()
        registerSearchRoutes()
        registerRlsRoutes()
        registerLoginRoutes()
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
    }

    /** Forgets what earlier calls stored and sent, so that each test starts from the data files alone. */
    fun reset() {
        received.clear()
        stored.clear()
    }

    /** Reads a data file of `stubs/data`. */
    fun data(name: String): JsonElement = Json.parseToJsonElement(File(dataDir, "$name.json").readText())

    /** The requests received on one path. */
    fun receivedOn(path: String): List<Request> = received.filter { it.path == path }

    private val dataDir = listOf(File("stubs/data"), File("../stubs/data")).first { it.isDirectory }

    private fun answer(exchange: HttpExchange) {
        val request = Request(
            exchange.requestMethod,
            exchange.requestURI.path,
            (exchange.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
                val (key, value) = (it.split("=", limit = 2) + "").take(2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            },
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") },
            exchange.requestBody.readBytes().toString(Charsets.UTF_8),
        )
        received += request
        val route = routes[request.path]
        val answer = try {
            route?.invoke(request) ?: Answer(404, """{"code":"NOT_FOUND"}""")
        } catch (e: Exception) {
            Answer(500, """{"code":"SYSTEM_ERROR","message":"${e.message}"}""")
        }
        val bytes = answer.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "${answer.contentType}; charset=utf-8")
        answer.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
