package app.activation

import androidx.compose.runtime.MutableState
import app.ui.screens.LaunchedEffectBlock
import com.brivaro.id.ActivitePlis
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [request] off the main thread, as the glue `app.conversation.state.ActionInvoker` kind 4
 * launches it (the caller has set [enCours]): the answer goes to [reponse], its message to [info],
 * and [termine] is set; a failure's message, as the identity app words it, goes to [erreur].
 */
class ActivationCoroutine(
    private val request: ActivationRequest,
    private val enCours: MutableState<Boolean>,
    private val reponse: MutableState<Any?>,
    private val activity: ActivitePlis,
    private val info: MutableState<Any?>,
    private val erreur: MutableState<String?>,
    private val termine: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO, request)
        enCours.value = false
        result.onSuccess {
            reponse.value = it
            info.value = it["message"]
            termine.value = true
        }
        result.exceptionOrNull()?.let { e -> erreur.value = LaunchedEffectBlock.messageFor(activity, e, null) }
    }
}
