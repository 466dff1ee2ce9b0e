package handlers

import events.LauncherEvent

/** A page that takes the [LauncherEvent]s of what it launched. */
interface LauncherEventHandler {
    val onEvent: (LauncherEvent) -> Unit
}
