package app.actions

import location.LocationState

/** A health page's action on [location]; [kind] 4 asks for my position (« Chercher près de moi »). */
class ActionSante(private val location: LocationState, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        4 -> location.request()
        else -> throw IllegalArgumentException("ActionSante kind $kind")
    }
}
