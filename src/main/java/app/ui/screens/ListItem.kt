package app.ui.screens

import com.brivaro.id.ActiviteCodeSecret
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads whether my secret code is set, and its length, for the code screen. */
class ListItem(private val secret: ActiviteCodeSecret) {
    suspend fun run() {
        secret.loading.value = true
        runCatching { withContext(Dispatchers.IO) { secret.client.get("/moi/code") } }
            .onSuccess { if (it.optBoolean("pose", false)) secret.codeLength.value = it.optInt("longueur", 6) }
            .onFailure { secret.message.value = LaunchedEffectBlock.messageFor(secret, it, null) }
        secret.loading.value = false
    }
}
