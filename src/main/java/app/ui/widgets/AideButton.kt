package app.ui.widgets

import kotlinx.coroutines.delay
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.TextButton

/** Buttons of the help and verification flows. */
object AideButton {
    /** [onClick] under "Renvoyer", held back while [timer] still counts down. */
    @Composable
    @JvmStatic
    fun timerAction(timer: TimerState, onClick: () -> Unit, modifier: Modifier = Modifier) = TextButton(
        text = if (timer.enCours) "Renvoyer dans ${timer.secondesRestantes} s" else "Renvoyer",
        onClick = onClick,
        modifier = modifier,
        enabled = !timer.enCours,
    )

    /** [timerAction] on [timer]'s countdown, which ticks down each second; a tap starts it again. */
    @Composable
    @JvmStatic
    fun timerButton(timer: TimerViewModel, modifier: Modifier) {
        val etat by timer.state.collectAsState()
        LaunchedEffect(etat) { if (etat.enCours) { delay(1000); timer.tick() } }
        timerAction(etat, timer::restart, modifier)
    }
}
