/*
 * Runs Effect with the optional bytes on the IO dispatcher, then updates the secret-code screen:
 * on success it shows the response's pourquoi text and validates, on failure it logs a warning and
 * shows a message with a string resource as fallback.
 */
package app.ui.screens

import android.util.Log
import com.brivaro.id.ActiviteCodeSecret
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResumeSecretCodeJob(
    private val bytes: ByteArray?,
    private val secret: ActiviteCodeSecret,
) {
    suspend fun run() {
        val resultat = withContext(Dispatchers.IO) {
            Effect(bytes, secret).run()
        }
        resultat.onSuccess { reponse ->
            secret.message.value = reponse.optString("pourquoi")
            secret.validate()
        }.onFailure { erreur ->
            Log.w("code.secret", "reprise refusée", erreur)
            secret.message.value = LaunchedEffectBlock.messageFor(
                secret,
                erreur,
                secret.getString(2131886322),
            )
        }
    }
}
