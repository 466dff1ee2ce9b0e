/*
 * Submits the identity on the IO dispatcher, then reports back to the screen: a failure shows an
 * error message with a fixed fallback text, and a success calls onSuccess.
 */
package app.ui.screens

import com.brivaro.id.ActiviteEid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EidSubmitJob(private val eid: ActiviteEid) {
    suspend fun run() {
        // Only the request leaves the caller's dispatcher; the result callbacks below run back in
        // the calling context.
        val resultat = withContext(Dispatchers.IO) { SubmitIdentityJob(eid).run() }
        resultat.onFailure { erreur ->
            eid.showError(
                WalletSecurityScreen(
                    LaunchedEffectBlock.messageFor(
                        eid,
                        erreur,
                        "La soumission n'a pas abouti.",
                    ),
                ),
            )
        }
        resultat.onSuccess {
            eid.onSuccess()
        }
    }
}
