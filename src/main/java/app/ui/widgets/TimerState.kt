package app.ui.widgets

/** A countdown: the seconds left before its action may run again. */
class TimerState(val secondesRestantes: Int) {
    val enCours: Boolean get() = secondesRestantes > 0
}
