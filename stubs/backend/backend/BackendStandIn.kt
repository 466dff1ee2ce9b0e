/*
 * Backend stand-in: a small in-memory replacement for the app's own HTTP backend (paths under
 * /api/v1), which can't be had. It runs on the JDK's HTTP server on this machine, answers in the
 * envelope the app unwraps (app.network.JsonCodec), and checks the bearer tokens it issued.
 * Tests start it in-process on a free port (com.brivaro.app.testing.BackendRule).
 * Each part of the app adds its endpoints as one route table (a class like AuthRoutes) listed in
 * [BackendStandIn.tables].
 */
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.InetAddress
import java.net.InetSocketAddress

class BackendStandIn {
    /** Sign-in, session and registration. */
    val auth = AuthRoutes()
    /** Wallet, transfers, QR payments and top-ups. */
    val wallet = WalletRoutes(auth)

    /** Notifications. */
    val notifications = NotificationRoutes(auth)

    /** Savings, finance and money services. */
    val money = MoneyRoutes(auth, wallet)

    /** Marketplace, group buying and agriculture. */
    val marche = MarcheRoutes(auth, wallet)

    /** Rides and inter-city trips. */
    val transport = TransportRoutes(auth, wallet)

    /** Map places, search and routes. */
    val carte = CarteRoutes()

    /** Missions, offers and providers. */
    val missions = MissionsRoutes(auth, wallet)

    /** Emploi/ATIS talent and reverse recruitment. */
    val atis = AtisRoutes(auth)
    val booking = BookingRoutes(auth)

    /** The assistant's conversations. */
    val assistant = AssistantRoutes(auth)

    /** Immobilier: listings, visits, alerts. */
    val immobilier = ImmobilierRoutes(auth)
    /** Immobilier: short stays, providers, simulators, land. */
    val sejoursTerrains = SejoursTerrainsRoutes(auth, immobilier, wallet)

    /** Immobilier deals and leases. */
    val immobilierDeals = ImmobilierDealsRoutes(auth, immobilier, wallet)

    /** First-party ads. */
    val ads = AdsRoutes(auth)
    /** Messaging channels. */
    val messages = MessagesRoutes(auth)
    /** Connect end-to-end chat. */
    val connect = ConnectRoutes(auth)
    /** The Fil, the social feed. */
    val fil = FilRoutes(auth)
    val influenceurs = InfluenceursRoutes(auth, fil)
    /** Merchant marketing dashboards. */
    val communication = CommunicationRoutes(auth)
    /** Communities. */
    val communaute = CommunauteRoutes(auth)

    /** Reports to support from the help centre. */
    val aide = AideRoutes(auth)

    /** Parcel logistics. */
    val logistics = LogisticsRoutes(auth, wallet)
    val express = ExpressRoutes(auth, wallet)

    /** Health, events and SOS. */
    val sante = SanteRoutes(auth, wallet)

    /** The identity app's calls (/moi/…). */
    val moi = MoiRoutes(auth)

    /** The route tables, one per part. */
    private val tables: List<RouteTable> = listOf(auth, notifications, wallet, money, marche, transport, carte, missions, atis, booking, assistant, immobilier, ads, messages, connect, fil, aide, logistics, express, sante, moi, communication, communaute, influenceurs, sejoursTerrains, immobilierDeals)

    private val routes = tables.flatMap { it.routes() }
    private var server: HttpServer? = null

    /** `http://127.0.0.1:<port>`, the value of the app's `api_base_url` setting. */
    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}"

    /** Starts on [port], 0 for a free one. */
    fun start(port: Int = 0): BackendStandIn {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val reply = try {
            val (route, params) = routes.firstNotNullOfOrNull { r -> r.match(exchange.requestMethod, path)?.let { r to it } }
                ?: throw Refusal(404, "Aucune route pour ${exchange.requestMethod} $path.")
            val query = query(exchange.requestURI.rawQuery)
            val bytes = exchange.requestBody.readBytes()
            val call = Call(
                query + params,
                exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim(),
                bytes.decodeToString(),
                query,
                exchange.requestHeaders::getFirst,
                bytes,
            )
            synchronized(this) { route.handle(call) }
        } catch (r: Refusal) {
            Reply(r.status, buildJsonObject {
                put("succes", false)
                put("erreur", r.message)
                r.code?.let { put("code", it) }
            })
        }
        val bytes = reply.file ?: reply.body.toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", reply.fileType ?: "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

/** The query string's parameters (`?a=1&b=2`), decoded. */
private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
    .associate { java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }

/** One part's endpoints. */
interface RouteTable {
    fun routes(): List<Route>
}

/** [pattern] is a path with `{name}` segments, e.g. `/api/v1/auth/check-phone/{telephone}`. */
class Route(val method: String, val pattern: String, val handle: (Call) -> Reply) {
    private val segments = pattern.trim('/').split('/')

    fun match(method: String, path: String): Map<String, String>? {
        if (method != this.method) return null
        val parts = path.trim('/').split('/')
        if (parts.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        for ((pattern, part) in segments.zip(parts)) {
            if (pattern.startsWith("{")) params[pattern.trim('{', '}')] = java.net.URLDecoder.decode(part.replace("+", "%2B"), "UTF-8")
            else if (pattern != part) return null
        }
        return params
    }
}

/** A request as a route sees it: the path's `{name}` values, the bearer token, the JSON body. */
class Call(val params: Map<String, String>, val bearer: String?, private val text: String, val query: Map<String, String> = emptyMap(), val header: (String) -> String? = { null }, val bytes: ByteArray = text.encodeToByteArray()) {
    /** A query parameter of the URL, or null. */
    fun query(name: String): String? = query[name]

    val body: JsonObject by lazy {
        if (text.isBlank()) JsonObject(emptyMap())
        else runCatching { backendJson.parseToJsonElement(text) as JsonObject }.getOrElse { throw Refusal(400, "Corps JSON illisible.") }
    }

    /** A string field of the body, or null when absent or null. */
    fun field(name: String): String? = (body[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

    fun required(name: String): String = field(name)?.takeIf { it.isNotBlank() } ?: throw Refusal(400, "Champ $name manquant.", "CHAMP_MANQUANT")
}

/** [file], when given, is sent as it is, with its type [fileType], instead of [body]. */
class Reply(val status: Int, val body: JsonElement, val file: ByteArray? = null, val fileType: String? = null)

/** Ends a call with an error answer: `{"succes": false, "erreur": message, "code": code}`. */
class Refusal(val status: Int, message: String, val code: String? = null) : Exception(message)

/** A 200 answer in the envelope: `{"succes": true, "donnees": data}`. */
fun ok(data: JsonElement?): Reply = Reply(200, buildJsonObject {
    put("succes", true)
    put("donnees", data ?: JsonNull)
})

val backendJson = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }
