package helpers

import android.os.Build
import android.view.View
import app.ui.screens.CredentialStore
import app.ui.screens.LaunchedEffectBlock
import com.brivaro.id.ActiviteVerifier
import com.brivaro.id.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Checks the person's answer [presentation] to the verifier's request: it signs this request's key
 * ([ActiviteVerifier.key]), gives each field asked for ([demandes]) and its signature is its key's
 * ([CredentialStore.signatureValide]); then the server confirms that the card was minted for that
 * key and holds those values (`POST /moi/presentations/verification`, which records the check for
 * the holder). The result, or why it is refused, is shown.
 */
class VerificationBlock(
    private val activite: ActiviteVerifier,
    private val presentation: JSONObject,
    private val demandes: List<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val champs = presentation.getJSONObject("champs")
        val resultat = runCatching {
            check(presentation.getString("cle") == activite.key) { activite.getString(R.string.verificateur_autre_demande) }
            demandes.map { it.toString() }.firstOrNull { !champs.has(it) }?.let {
                throw IllegalStateException(activite.getString(R.string.verificateur_champ_manquant, CredentialStore.formatItem(it)))
            }
            check(CredentialStore.signatureValide(presentation)) { activite.getString(R.string.verificateur_signature) }
            val corps = JSONObject(presentation.toString()).put("verificateur", Build.MODEL ?: "vérificateur")
            withContext(Dispatchers.IO) { activite.client.request("POST", "/moi/presentations/verification", corps) }
        }
        resultat.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        activite.attente.visibility = View.GONE
        activite.contenu.removeAllViews()
        resultat.onSuccess { reponse ->
            activite.showInfo(activite.getString(R.string.verificateur_valide, reponse.optString("titulaire")))
            champs.keys().forEach { activite.showMessage(CredentialStore.formatItem(it) + " : " + champs.getString(it)) }
        }.onFailure { activite.showError(LaunchedEffectBlock.messageFor(activite, it, null)) }
        activite.showAction(activite.getString(R.string.verificateur_nouvelle)) { activite.recreate() }
    }
}
