package app.ui.screens

/** A zone's effect that says [message] (carte `ActionInvoker`'s last branch hands it on). */
class ZoneEffectCallback(val message: String)
