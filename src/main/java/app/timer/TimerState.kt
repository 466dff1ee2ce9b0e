package app.timer

/** The timer a modal sheet reads (`StateSetter` 6 keeps it open while the timer is active): the countdown `app.ui.widgets.TimerState`. */
typealias TimerState = app.ui.widgets.TimerState

/** A timer's status; only [Active] is read. */
enum class TimerStatus { Active }
