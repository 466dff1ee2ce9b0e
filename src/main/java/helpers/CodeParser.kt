package helpers

import app.ui.screens.CredentialStore
import org.json.JSONObject

/** Codes typed or read by the camera. */
object CodeParser {
    /** The holder's answer read by the verifier's camera (a presentation, JSON); a code that is not one throws. */
    @JvmStatic
    fun parse(raw: String): JSONObject {
        val json = runCatching { JSONObject(raw) }.getOrNull()?.takeIf { it.optString("type") == CredentialStore.PRESENTATION }
            ?: throw IllegalArgumentException("Ce code n’est pas une réponse à une demande de vérification.")
        listOf("carte", "cle", "cle_publique", "signature").forEach { require(json.optString(it).isNotEmpty()) { "Réponse incomplète." } }
        json.getJSONObject("champs")
        return json
    }

    /** A typed code as it is compared: its letters and digits, in capitals. */
    @JvmStatic
    fun normalize(raw: String): String = raw.filter { it.isLetterOrDigit() }.uppercase()
}
