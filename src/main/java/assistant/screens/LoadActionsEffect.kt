/*
 * Starts speech recognition only when the listening flag is set. It then collects the recognizer's
 * flow into the shared Compose states, with the upstream moved to the main dispatcher.
 */
package assistant.screens

import app.actions.SpeechRecognizerHolder
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/** Lance l'écoute si elle est active et collecte ses résultats sur le thread principal. */
class StartListeningEffect(
    private val recognizer: SpeechRecognizerHolder,
    private val listening: MutableState<Boolean>,
    private val result: MutableState<String?>,
    private val partialText: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (!listening.value) return
        // Cleared before listening starts, so a result from an earlier session is not kept.
        result.value = null
        recognizer.startListening()
            .flowOn(Dispatchers.Main)
            .collect(CollectorLambda(partialText, listening, result, 0))
    }
}
