package app.lifecycle

/** Whether its lifecycle owner is started (in the foreground). */
class ForegroundTracker {
    var foreground: Boolean = false
}
