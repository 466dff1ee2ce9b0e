package verification

import android.app.Activity
import android.content.Intent
import app.ui.screens.LaunchedEffectBlock
import com.brivaro.id.sdk.ActiviteVerificationHote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Once the scanner is back: with no lines the request is left (cancelled for the app); else they
 * are sent (`POST /moi/api/verification`) and the verification's status goes back to the app, or
 * the server's refusal is shown.
 */
class HostVerificationTask(private val activite: ActiviteVerificationHote, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lignes = activite.lignesMrz ?: return activite.run { setResult(Activity.RESULT_CANCELED); finish() }
        runCatching {
            withContext(Dispatchers.IO) { activite.client.request("POST", "/moi/api/verification", JSONObject().put("lignes_mrz", JSONArray(lignes))) }
        }.onSuccess {
            activite.setResult(Activity.RESULT_OK, Intent().putExtra("statut", it.getString("statut")).putExtra("motif", it.optString("motif")))
            activite.finish()
        }.onFailure { activite.erreur.value = LaunchedEffectBlock.messageFor(activite, it, null) }
    }
}
