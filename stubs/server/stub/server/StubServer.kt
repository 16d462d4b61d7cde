// Stub of the app's server and the exchange-rate server (neither can be had here), for the tests: it serves
// the agreement list, the config lookup, feedback and cross rates from what the test sets on it, on localhost.
package stub.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class StubServer(port: Int = 18080) : AutoCloseable {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)

    /** protocolType to URL, served by GET protocol/list. */
    val agreements = mutableListOf<Pair<Int, String>>()

    /** The configValue (JSON text) and status of the config key version_message_info. */
    var versionConfig: String? = null
    var versionStatus = 1

    /** Every feedback body received. */
    val feedbacks = mutableListOf<Map<String, Any?>>()

    /** Value of one unit of each currency in CNY; cross rates are derived from it. */
    val ratesToCny = mutableMapOf<String, Double>()

    /** Every call fails with code 500. */
    var failAll = false

    init {
        route("/protocol/list") {
            mapOf("code" to 200, "msg" to "ok",
                "data" to agreements.map { mapOf("protocolType" to it.first, "protocolUrl" to it.second) })
        }
        route("/config/get") { ex ->
            val request = body(ex)
            if (request["configKey"] == "version_message_info" && versionConfig != null) {
                mapOf("code" to 200, "msg" to "ok", "data" to mapOf(
                    "configKey" to request["configKey"], "configValue" to versionConfig, "status" to versionStatus))
            } else {
                mapOf("code" to 404, "msg" to "no such config")
            }
        }
        route("/feedback/add") { ex ->
            feedbacks.add(body(ex))
            mapOf("code" to 200, "msg" to "提交成功")
        }
        route("/exchange/single") { ex ->
            val query = (ex.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val base = query["currency"]
            val baseValue = ratesToCny[base]
            if (baseValue == null) {
                mapOf("status" to 202, "msg" to "不支持的货币")
            } else {
                val list = ratesToCny.filterKeys { it != base }
                    .mapValues { (code, value) -> mapOf("name" to code, "rate" to "%.4f".format(baseValue / value)) }
                mapOf("status" to 0, "msg" to "ok", "result" to mapOf("currency" to base, "list" to list))
            }
        }
    }

    fun start(): StubServer {
        server.start()
        return this
    }

    override fun close() {
        server.stop(0)
    }

    @Suppress("UNCHECKED_CAST")
    private fun body(ex: HttpExchange): Map<String, Any?> =
        gson.fromJson(ex.requestBody.reader().readText(), Map::class.java) as Map<String, Any?>? ?: emptyMap()

    private fun route(path: String, reply: (HttpExchange) -> Any) {
        server.createContext(path) { ex ->
            val answer = if (failAll) mapOf("code" to 500, "status" to 500, "msg" to "server error") else reply(ex)
            val bytes = gson.toJson(answer).toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
    }
}
