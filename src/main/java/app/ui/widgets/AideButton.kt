package app.ui.widgets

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
}
