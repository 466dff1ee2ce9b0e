package assistant.screens

import app.actions.Complete
import app.actions.Failure2
import app.actions.Partial
import app.actions.SpeechResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/** Reçoit une session de dictée (de l'écran d'activité, kind 0, ou de l'écran futuriste, kind 1) : le texte partiel pendant l'écoute, puis le résultat ; l'écoute s'arrête à la fin. */
class CollectorLambda(
    private val partialText: MutableState<in String>,
    private val listening: MutableState<Boolean>,
    private val result: MutableState<in String?>,
    private val kind: Int,
) : FlowCollector<SpeechResult> {
    override suspend fun emit(value: SpeechResult) {
        when (value) {
            is Partial -> partialText.value = value.texte
            is Complete -> { result.value = value.texte; listening.value = false }
            is Failure2 -> listening.value = false
        }
    }
}
