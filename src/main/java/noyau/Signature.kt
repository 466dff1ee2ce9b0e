package noyau

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.composables.ThemedSurface
import app.ui.screens.LaunchedEffectBlock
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
