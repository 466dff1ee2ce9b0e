package app.ui.screens

import com.brivaro.id.ActiviteCodeSecret
import com.brivaro.id.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Sets my secret [code] on the server (`POST /moi/code`), the coroutine block the glue
 * `app.form.NavigateOnClick` 13 launches once the page shows its wait; a [confirmation] that
 * differs sets nothing.
 */
class CodeSecretFlow(
    private val secret: ActiviteCodeSecret,
    private val code: String,
    private val confirmation: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (confirmation != null && confirmation != code) {
            secret.message.value = secret.getString(R.string.code_different)
        } else {
            runCatching { withContext(Dispatchers.IO) { secret.client.request("POST", "/moi/code", JSONObject().put("code", code)) } }
                .onSuccess {
                    secret.codeLength.value = it.optInt("longueur", code.length)
                    secret.pendingValue.value = null
                    secret.saisie.value = ""
                    secret.message.value = secret.getString(R.string.code_enregistre)
                }
                .onFailure { secret.message.value = LaunchedEffectBlock.messageFor(secret, it, null) }
        }
        secret.loading.value = false
    }
}
