package app.ui.screens

import com.brivaro.id.ActiviteCodeSecret
import com.brivaro.id.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Sets my secret [code] on the server (`POST /moi/code`); the page was marked loading before. */
class BookingViewModel(
    private val activite: ActiviteCodeSecret,
    private val code: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { withContext(Dispatchers.IO) { activite.client.request("POST", "/moi/code", JSONObject().put("code", code)) } }
            .onSuccess {
                activite.codeLength.value = it.optInt("longueur", code.length)
                activite.pendingValue.value = null
                activite.saisie.value = ""
                activite.message.value = activite.getString(R.string.code_enregistre)
            }
            .onFailure { activite.message.value = LaunchedEffectBlock.messageFor(activite, it, null) }
        activite.loading.value = false
    }
}
