package app.ui.screens

import com.brivaro.id.ActiviteEid
import org.json.JSONObject

/** Soumet l'identité au serveur ; l'échec est rendu dans le [Result]. */
class SubmitIdentityJob(private val eid: ActiviteEid) {
    /**
     * Exceptions from the request come back as a failed Result and are never thrown to the caller.
     */
    fun run(): Result<JSONObject> = runCatching {
        eid.client.request("POST", "/moi/identite/soumettre", JSONObject())
    }
}
