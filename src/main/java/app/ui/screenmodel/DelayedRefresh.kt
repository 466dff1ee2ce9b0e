/*
 * After a four-second pause, reloads the balance and statement if the refresh counter is positive.
 * The error reporter is reset before and after the wait, and the reload is launched in the screen
 * model's own scope.
 */
package app.ui.screenmodel

import app.fenvanor.ErrorReporter
import app.fenvanor.loadReleve
import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun delayedRefresh(screenModel: ErrorReporter, rafraichissement: MutableState<Number>) {
    // A counter of zero or below skips everything, including both resets.
    if (rafraichissement.value.toInt() <= 0) return
    screenModel.reset()
    delay(4000L)
    screenModel.reset()
    screenModel.screenModelScope.launch { refreshOnce(screenModel) }
}

/** Reloads the balance and the statement once. */
internal suspend fun refreshOnce(screenModel: ErrorReporter) = screenModel.loadReleve()
