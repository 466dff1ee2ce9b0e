/*
 * Animates the given scroll state to its current maximum offset. The call suspends until the
 * animation finishes or is cancelled.
 */
package assistant.screens

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/** Défile jusqu'à la fin du contenu. */
class ScrollToEndEffect(
    private val scrollState: ScrollState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}
