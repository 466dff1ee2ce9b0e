/*
 * Attaches this device in two requests. It first sends the public key and gets back a challenge.
 * It then signs the UTF-8 bytes of the challenge message with the held key pair and posts the
 * signature with the phone number and code. The did from the first response is returned once the
 * second request returns.
 */
package app.ui.screens

import app.security.KeyHolder
import org.json.JSONObject

class AttachDeviceLambda(
    private val client: ApiClient,
    private val keyPair: KeyHolder,
    private val phone: String,
    private val code: String,
) {
    suspend operator fun invoke(): String {
        val challenge = client.request(
            "POST",
            "/moi/inscription/defi",
            JSONObject().put("publicKey", keyPair.publicKeyBase64),
        )
        val did = challenge.getString("did")
        val message = challenge.getString("message").toByteArray(Charsets.UTF_8)
        val signature = keyPair.signBase64(message)
        client.request(
            "POST",
            "/moi/rattachement/passage",
            JSONObject()
                .put("did", did)
                .put("defi", challenge.getString("defi"))
                .put("signature", signature)
                .put("telephone", phone)
                .put("code", code),
        )
        return did
    }
}
