package app.ui.screens

import app.feature.immobilier.RelanceViewModel
import kotlinx.coroutines.flow.update

/** A gesture's failure handed to [receiver]: 12, the spouse's invitation refused, shows under the number typed. */
class BoundCallback(private val receiver: Any, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) = when (kind) {
        12 -> (receiver as RelanceViewModel).state.update { it.copy(erreurChamp = message) }
        else -> throw IllegalArgumentException("BoundCallback $kind")
    }
}
