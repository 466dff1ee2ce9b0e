package noyau

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.composables.ThemedSurface
import app.ui.screens.CredentialStore
import app.ui.screens.LaunchedEffectBlock
import org.json.JSONObject
import com.brivaro.id.ActiviteSignature
import com.brivaro.id.R
import ecrans.SignatureChargee
import ecrans.SignatureEnEchec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the activity's envelope (`GET /moi/enveloppes/{id}`) into its step. */
class ChargementSignature(
    private val activite: ActiviteSignature,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activite.stateEtape.value = runCatching { withContext(Dispatchers.IO) { activite.client.get("/moi/enveloppes/${activite.enveloppeId}") } }
            .fold({ SignatureChargee(it) }, { SignatureEnEchec(LaunchedEffectBlock.messageFor(activite, it, null)) })
    }
}

/**
 * The reference to [ActiviteSignature.charger] (member [name] of [owner], bound to [receiver]) that
 * the screen's retry calls; equal references are the same member on the same receiver.
 */
data class ReferenceCharger(val arity: Int, val receiver: Any, val owner: Class<*>, val name: String, val signature: String, val flags: Int, val kind: Int) : () -> Unit {
    override fun invoke() = (receiver as ActiviteSignature).charger()
}

object ComposantsSignature {
    val entete: @Composable () -> Unit = { Text(stringResource(R.string.signature_titre)) }
}

/** The signing screen's content, on the identity app's surface. */
@Composable
fun ContenuSignature(activite: ActiviteSignature) {
    ThemedSurface { activite.Corps() }
}

/**
 * My answer to the activity's envelope: signed ([signer]: my consent signed by this device's key
 * over a `/moi/defi` challenge, as a share is) or refused; the envelope is read again after it.
 */
class ReponseSignature(
    private val activite: ActiviteSignature,
    private val signer: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val chemin = "/moi/enveloppes/${activite.enveloppeId}"
        runCatching {
            withContext(Dispatchers.IO) {
                if (!signer) return@withContext activite.client.request("POST", "$chemin/refus", JSONObject())
                val cles = CredentialStore.forContext(activite)
                val did = activite.client.fetchDid(cles)
                val defi = activite.client.request("POST", "/moi/defi", JSONObject().put("did", did))
                activite.client.request("POST", "$chemin/signature", JSONObject().put("did", did).put("defi", defi.getString("defi"))
                    .put("signature", cles.signBase64(defi.getString("message").toByteArray())))
            }
        }.onSuccess {
            activite.feuilleOuverte.value = false
            activite.confirmed.value = signer
            activite.message.value = activite.getString(if (signer) R.string.signature_signee else R.string.signature_refusee)
            activite.stateEtape.value = SignatureChargee(it)
        }.onFailure { activite.message.value = LaunchedEffectBlock.messageFor(activite, it, null) }
        activite.loading.value = false
    }
}
