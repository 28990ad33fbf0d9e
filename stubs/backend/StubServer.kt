// Stand-in for the app's server (the WordPress plugin's REST API under /wp-json/), for tests and local runs.
package com.pridatia.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/** A refused call, answered in the WordPress error shape {"code","message","data":{"status"}}. */
class StubError(val status: Int, val code: String, message: String) : Exception(message)

class StubCall(
    val method: String, val path: String, val base: String, val query: Map<String, String>,
    val body: JsonObject, val token: String?, val user: StubUser?,
) {
    fun q(name: String) = query[name].orEmpty()
    fun qInt(name: String, default: Int) = query[name]?.toIntOrNull() ?: default
    fun str(name: String) = body.get(name)?.takeIf { !it.isJsonNull }?.asString
    fun int(name: String) = body.get(name)?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull()
    fun img(kind: String, name: String) = "${base}img/$kind/${name.lowercase().replace(Regex("[^a-z0-9]+"), "-")}.png"

    /** A missing token is "not logged in"; a token the server never gave (or expired) is a refused session. */
    fun requireUser(): StubUser = user ?: if (token != null) {
        throw StubError(401, "rest_invalid_token", "Tu sesion expiro. Vuelve a iniciar sesion.")
    } else {
        throw StubError(401, "rest_not_logged_in", "Debes iniciar sesion.")
    }
}

object StubServer {
    private var server: HttpServer? = null
    private var baseUrl = ""
    @Volatile lateinit var seed: StubSeed
    /** token -> (user id, expiry in epoch seconds); kept across reset so a test's login survives it. */
    val tokens = ConcurrentHashMap<String, Pair<Int, Long>>()
    private val images = ConcurrentHashMap<String, ByteArray>()
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    /** While set, every API call answers 503, so tests can see a screen's error and its retry. */
    @Volatile var failing = false

    /** Starts once per JVM on 127.0.0.1 and a free port, points the app's clients at it, returns the base URL. */
    @Synchronized
    fun start(): String {
        if (server != null) return baseUrl
        seed = StubSeed.load()
        // After a stop the same port comes back, as the app's clients keep the base URL they were built with.
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", baseUrl.substringAfterLast(':').trimEnd('/').toIntOrNull() ?: 0), 0)
        s.createContext("/") { handle(it) }
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        s.start()
        server = s
        baseUrl = "http://127.0.0.1:${s.address.port}/"
        System.setProperty("pridatia.api.url", baseUrl)
        return baseUrl
    }

    /** Stops answering (connections are refused) until the next start. */
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Reloads the seed, dropping every write made since. */
    @Synchronized
    fun reset() {
        seed = StubSeed.load()
        failing = false
    }

    fun issueToken(user: StubUser): Pair<String, Long> {
        val token = "${user.id}.${java.util.UUID.randomUUID().toString().replace("-", "")}"
        val expires = System.currentTimeMillis() / 1000 + 30 * 24 * 3600
        tokens[token] = user.id to expires
        return token to expires
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                val parts = path.removePrefix("/img/").removeSuffix(".png").split("/")
                val bytes = images.getOrPut(path) { StubImages.png(parts.first(), parts.last()) }
                ex.responseHeaders.add("Content-Type", "image/png")
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
                return
            }
            val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
                val kv = it.split("=", limit = 2)
                URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            // A body that is not a JSON object is read as empty here, whereas WordPress refuses
            // malformed JSON with a 400 "rest_invalid_json" error.
            val body = runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { JsonObject() }
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()?.ifBlank { null }
            val (status, result) = synchronized(this) {
                val user = token?.let { tokens[it] }?.takeIf { it.second > System.currentTimeMillis() / 1000 }
                    ?.let { seed.user(it.first) }
                val host = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${server!!.address.port}"
                // A path without the /wp-json/ prefix is routed the same here, whereas WordPress
                // serves its REST API only under that prefix or the rest_route query.
                val call = StubCall(ex.requestMethod, path.removePrefix("/wp-json/").trimEnd('/'), "http://$host/", query, body, token, user)
                try {
                    if (failing) throw StubError(503, "unavailable", "Servicio no disponible.")
                    200 to StubRoutes.route(call, ex)
                } catch (e: StubError) {
                    e.status to mapOf("code" to e.code, "message" to e.message, "data" to mapOf("status" to e.status))
                }
            }
            val bytes = gson.toJson(result).toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        } catch (e: Exception) {
            val bytes = """{"code":"internal_error","message":"${e.javaClass.simpleName}","data":{"status":500}}""".toByteArray()
            runCatching { ex.sendResponseHeaders(500, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) } }
        } finally {
            ex.close()
        }
    }

    /** Runs the stand-in on its own (README, "stubs/"); the first argument is the port, 8080 by default. */
    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.firstOrNull()?.toIntOrNull() ?: 8080
        seed = StubSeed.load()
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        println("Servidor de prueba en http://127.0.0.1:$port/ (cuentas lector/lector123, ana/ana12345)")
    }
}
