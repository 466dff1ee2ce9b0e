/*
 * Opens a session by challenge and response: it requests a challenge for the DID, signs the
 * returned message, then posts the DID, challenge and signature. The order is required, since the
 * second request uses fields of the first response. It returns an empty JSONObject when already
 * connected and Unit otherwise.
 */
package app.ui.screens

import app.security.KeyHolder
import org.json.JSONObject

/** Ouvre une session en signant le défi envoyé par le serveur. */
class SignDefiJob(
    private val client: ApiClient,
    private val did: String,
    private val signer: KeyHolder,
) {
    fun run(): Any {
        // Déjà connecté : rien à faire.
        if (client.isConnected()) return JSONObject()
        val defi = client.request(
            method = "POST",
            path = "/moi/defi",
            corps = JSONObject()
                .put("did", did),
        )
        val signature = signer.signBase64(
            message = defi.getString("message").toByteArray(),
        )
        client.request(
            method = "POST",
            path = "/moi/session",
            corps = JSONObject()
                .put("did", did)
                .put("defi", defi.getString("defi"))
                .put("signature", signature),
        )
        return Unit
    }
}
