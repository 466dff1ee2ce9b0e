package app.ui.screens

import com.brivaro.id.ActiviteSignature
import kotlinx.coroutines.CoroutineScope
import noyau.ReponseSignature

/**
 * Signs the page's envelope with the signature [signature] drawn or typed ([ReponseSignature]); the
 * caller marks the page confirmed before, and a refused sending clears that mark so it can be sent again.
 */
class NoticeLevel(
    private val activite: ActiviteSignature,
    private val signature: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activite.setSignature(signature)
        activite.loading.value = true
        val avant = activite.stateEtape.value
        ReponseSignature(activite, true, null).invoke(scope)
        if (activite.stateEtape.value === avant) activite.confirmed.value = false
    }
}
