package events

/** What a launched page hands back to the one that launched it (glue `challenge.ResultDispatcher` 15). */
interface LauncherEvent : Event
