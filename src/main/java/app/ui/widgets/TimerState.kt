package app.ui.widgets

/** A countdown: the seconds left before its action may run again. */
class TimerState(val secondesRestantes: Int) {
    val enCours: Boolean get() = secondesRestantes > 0
    /** [app.timer.TimerStatus.Active] while it counts down, else none. */
    val status: app.timer.TimerStatus? get() = app.timer.TimerStatus.Active.takeIf { enCours }
}
