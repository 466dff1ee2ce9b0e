/*
 * Posts approval of a connection request with its id and a count.
 */
package app.ui.screens

import app.ui.composables.EidState
import com.brivaro.id.ActiviteConnexion
import org.json.JSONObject

class ApproveConnectionLambda(
    private val connexion: ActiviteConnexion,
    private val demande: EidState,
    private val count: Int,
) {
    suspend operator fun invoke(): Result<Boolean> = runCatching {
        val reponse = connexion.client.request(
            "POST",
            "/moi/api/connexion/approuver",
            JSONObject().put("demandeId", demande.id).put("nombre", count),
        )
        // optBoolean gives false when the key is absent, so a missing flag reads as not approved
        // rather than as a failure.
        reponse.optBoolean("approuvee")
    }
}
