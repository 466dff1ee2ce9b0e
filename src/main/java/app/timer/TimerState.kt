package app.timer

/** The timer a modal sheet reads (`StateSetter` 6 keeps it open while the timer is active): the countdown `app.ui.widgets.TimerState`. */
typealias TimerState = app.ui.widgets.TimerState

/** The countdown itself (glue `app.actions3.ActionDispatcher` 16 sets it at zero, 17 starts it again). */
typealias TimerViewModel = app.ui.widgets.TimerViewModel

/** A timer's status; only [Active] is read. */
enum class TimerStatus { Active }
