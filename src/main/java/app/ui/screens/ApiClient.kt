package app.ui.screens

import app.network.ApiException
import app.security.KeyHolder
import config.ApiConfig
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/**
 * The identity app's calls to its server (`/moi/...`), blocking, with JSON bodies. [baseUrl] is
 * the `api_base_url` resource, unless the app's setting of that name points elsewhere
 * ([ApiConfig]). [jeton] is sent as the bearer token: a host app's request token at first, then the
 * session token that a signed challenge opens (`/moi/session` answers it). A non-2xx answer throws
 * [ApiException] with the status and the body. A client given no token uses the session that any
 * of the app's clients opened last ([session]), so each screen's client is signed in once one is.
 */
class ApiClient(private val baseUrl: String, private var jeton: String?) {
    fun isConnected(): Boolean = connecte || (jeton == null && session != null)

    fun estAuthentifie(): Boolean = isConnected()

    private var connecte = false

    /** The did the server gives the device of [cles] (the first step of its attachment). */
    fun fetchDid(cles: KeyHolder): String =
        request("POST", "/moi/inscription/defi", JSONObject().put("publicKey", cles.publicKeyBase64)).getString("did")

    /** Links this device under [did]: its session, opened by signing the server's challenge. */
    fun linkDevice(cles: KeyHolder, did: String) {
        SignDefiJob(this, did, cles).run()
    }

    /** Takes up the session that the app's clients opened last; true once this client is signed in. */
    fun reload(): Boolean {
        if (!connecte) session?.let { jeton = it; connecte = true }
        return isConnected()
    }

    fun get(path: String): JSONObject = request("GET", path, null)

    /** A challenge for reading my ID's chip (`POST /moi/puce/defi`): the nonce its chip signs. */
    fun requestChallenge(): DefiPuce =
        request("POST", "/moi/puce/defi", JSONObject()).let { DefiPuce(it.getString("defi"), Base64.getDecoder().decode(it.getString("nonce"))) }

    /** The chip's portrait decoded by the service, for an image this device can't decode (JPEG 2000). */
    fun renderPortrait(image: ByteArray): PortraitRendu =
        request("POST", "/moi/puce/portrait", JSONObject().put("image", Base64.getEncoder().encodeToString(image))).let {
            PortraitRendu(it.getInt("largeur"), it.getInt("hauteur"), Base64.getDecoder().decode(it.getString("pixels")), it.getInt("composantes"))
        }

    fun request(method: String, path: String, corps: JSONObject?): JSONObject {
        val base = System.getProperty(ApiConfig.SETTING) ?: baseUrl
        val connection = URL(base.trimEnd('/') + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.setRequestProperty("Accept", "application/json")
            (jeton ?: session)?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            if (corps != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(corps.toString().toByteArray()) }
            }
            val status = connection.responseCode
            val texte = (if (status in 200..299) connection.inputStream else connection.errorStream)
                ?.use { it.readBytes().decodeToString() }.orEmpty()
            if (status !in 200..299) throw ApiException(status, texte)
            val reponse = if (texte.isBlank()) JSONObject() else JSONObject(texte)
            if (path == "/moi/session") {
                jeton = reponse.getString("jeton")
                session = jeton
                connecte = true
            }
            return reponse
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /** The session token that a signed challenge opened in this process. */
        @Volatile
        var session: String? = null
    }
}
