package app.chat

import android.content.Context
import app.connect.ConnectIllisibleException
import app.connect.ConnectJson
import app.connect.ConnectIncoherenteException
import app.network.ApiResult
import app.network.ErrorResult
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.core.auth.AuthManager
import com.brivaro.app.core.crypto.MessageCrypto
import com.brivaro.app.data.connect.CanalDto
import com.brivaro.app.data.connect.CanauxDto
import com.brivaro.app.data.connect.MoiDto
import com.brivaro.app.data.messaging.BundleCles
import config.ApiConfig
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Connect, the end-to-end chat ({base}/api/channels, {base}/api/messages, {base}/api/keys). Each
 * user's EC P-256 key pair is made on this device and only its public half is published; a direct
 * conversation's AES key is derived on each side from ECDH(own private key, peer's public key)
 * with HKDF-SHA256 salted by the conversation id, so the server only ever stores ciphertext.
 */
class MessagingClient(
    val httpClient: HttpClient,
    private val apiConfig: ApiConfig,
    private val session: AuthManager,
    context: Context,
) {
    val crypto = MessageCrypto()
    val baseUrl: String get() = apiConfig.baseUrl
    private val prefs = context.getSharedPreferences("connect_cles", Context.MODE_PRIVATE)
    /** Keys by user id, then conversation id. */
    private val cache = mutableMapOf<Pair<String?, String>, Map<Int, SecretKey>>()
    /** The Connect id read for the current token. */
    private var moi: Pair<String?, String?> = null to null
    /** One key pair a user: the screen's start and a first send may both ask for it. */
    private val verrou = Mutex()

    fun token(): String? = session.readAccessToken()

    private suspend fun <T> lire(response: HttpResponse, serializer: KSerializer<T>): T {
        val texte = response.bodyAsText()
        response.ensureSuccess(texte)
        return try {
            ConnectJson.json.decodeFromJsonElement(serializer, ConnectJson.normalize(ConnectJson.json.parseToJsonElement(texte), false))
        } catch (e: Exception) {
            throw ConnectIllisibleException(e)
        }
    }

    /** The signed-in user's Connect id (GET /api/users/me), kept once read. */
    suspend fun readLastKey(): String? = moi.takeIf { it.first == token() }?.second ?: lire(
        httpClient.get("$baseUrl/api/users/me") { header(HttpHeaders.Authorization, "Bearer ${token()}") },
        MoiDto.serializer(),
    ).user?.id.also { moi = token() to it }

    /** Makes this user's key pair on first use and publishes its public half: the user's messaging is open. */
    suspend fun ensureKeys() {
        verrou.withLock {
            val id = readLastKey() ?: return
            if (prefs.contains("prive_$id")) return
            val paire = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
            val publique = Base64.getEncoder().encodeToString(paire.public.encoded)
            val response = httpClient.put("$baseUrl/api/keys") {
                header(HttpHeaders.Authorization, "Bearer ${token()}")
                setBody(BundleCles(userId = id, publicKey = publique))
            }
            response.ensureSuccess(response.bodyAsText())
            prefs.edit().putString("prive_$id", Base64.getEncoder().encodeToString(paire.private.encoded)).apply()
        }
    }

    /** The conversation's keys by epoch; the members' public keys are re-read when [forceRefresh] or not cached. */
    suspend fun loadKeys(conversationId: String, forceRefresh: Boolean): Map<Int, SecretKey> {
        val id = readLastKey()
        if (!forceRefresh) cache[id to conversationId]?.let { return it }
        ensureKeys()
        val prive = prefs.getString("prive_$id", null)?.let {
            KeyFactory.getInstance("EC").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(it)))
        }
        val bundles = lire(
            httpClient.get("$baseUrl/api/channels/$conversationId/keys") { header(HttpHeaders.Authorization, "Bearer ${token()}") },
            ListSerializer(BundleCles.serializer()),
        )
        val pair = bundles.firstOrNull { it.userId != id }
        val keys = if (prive == null || pair == null) emptyMap() else mapOf(0 to derive(prive, pair.publicKey, conversationId))
        cache[id to conversationId] = keys
        return keys
    }

    private fun derive(prive: PrivateKey, publiqueB64: String, conversationId: String): SecretKey {
        val publique = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(publiqueB64)))
        val secret = KeyAgreement.getInstance("ECDH").apply { init(prive); doPhase(publique, true) }.generateSecret()
        // HKDF-SHA256: extract with the conversation id as salt, then one expand block.
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(conversationId.encodeToByteArray(), "HmacSHA256"))
        val prk = mac.doFinal(secret)
        mac.init(SecretKeySpec(prk, "HmacSHA256"))
        val okm = mac.doFinal("connect-epoch-0".encodeToByteArray() + byteArrayOf(1))
        return SecretKeySpec(okm, "AES")
    }

    /** The user's conversations (GET /api/channels). */
    /** The direct conversation with the member [userId] (opened if new): its channel id, or why not. */
    suspend fun fetchConversation(userId: String): ApiResult<String> =
        try { safeApiCall { CreateChannelCall(this, userId)() } } catch (e: ConnectIncoherenteException) { ErrorResult(400, e.message!!, null) }

    suspend fun conversations(): List<CanalDto> = lire(
        httpClient.get("$baseUrl/api/channels") { header(HttpHeaders.Authorization, "Bearer ${token()}") },
        CanauxDto.serializer(),
    ).channels
}

/** Standard Base64 (as [SendMessageCall] encodes) back to bytes. */
internal fun String.decodeB64(): ByteArray = Base64.getDecoder().decode(this)
