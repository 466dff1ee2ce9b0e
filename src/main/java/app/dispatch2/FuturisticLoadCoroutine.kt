/*
 * Runs a single listening session that feeds shared Compose states, and does nothing when the
 * enable flag is off.
 */
package app.dispatch2

import app.actions.SpeechRecognizerHolder
import app.actions.StartListeningCoroutine
import assistant.screens.CollectorLambda
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

/**
 * While [enabledState] is set, clears [resultState] and collects the listening flow of
 * [repository] on the main dispatcher.
 */
class FuturisticLoadCoroutine(
    private val repository: SpeechRecognizerHolder,
    private val enabledState: MutableState<Boolean>,
    private val resultState: MutableState<Any?>,
    private val itemsState: MutableState<Any?>,
) {
    suspend operator fun invoke() {
        // Returns before touching any state, so a disabled call leaves the previous result in
        // place.
        if (!enabledState.value) return
        // Clears the old result before listening begins.
        resultState.value = null
        // flowOn moves only the upstream producer onto the main dispatcher.
        val prefix = channelFlow(StartListeningCoroutine(repository, null))
            .flowOn(Dispatchers.Main)
        // Suspends until the flow completes or the caller is cancelled.
        prefix.collect(
            CollectorLambda(
                itemsState,
                enabledState,
                resultState,
                1,
            )
        )
    }
}
