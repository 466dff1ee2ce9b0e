/*
 * Membership predicate: kind 0 tests a map entry's key, and any other kind tests an option's first
 * normalised title token.
 */
package app.cart

import app.assistant.SlotStates
import app.assistant.StepOption
import app.assistant.Texts

class VisibleItemFilter(
    private val visibles: Set<String>,
    private val kind: Int,
) : Function1<Any?, Boolean> {
    override fun invoke(item: Any?): Boolean = when (kind) {
        // Casts unchecked; a non-entry item throws.
        0 -> visibles.contains((item as Map.Entry<*, *>).key as String)
        // First non-empty token of the option's title
        else -> (visibles as Iterable<String?>).contains(
            SlotStates.nonAlphanumeric.split(Texts.norm((item as StepOption).title)).firstOrNull { it.isNotEmpty() }
        )
    }
}
