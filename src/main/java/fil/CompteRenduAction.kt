package fil

import androidx.compose.runtime.MutableState

/** A visit report's « Envoyer »: the interest chosen and the remark typed, handed to [onConfirm]. */
@Suppress("UNCHECKED_CAST")
class CompteRenduAction(private val choix: MutableState<*>, private val onConfirm: Any, private val remarque: MutableState<*>) : () -> Unit {
    override fun invoke() {
        (onConfirm as (Any?, Any?) -> Any?)(choix.value, (remarque.value as? String)?.trim()?.ifEmpty { null })
    }
}
