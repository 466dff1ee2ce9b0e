package livres

import androidx.compose.runtime.MutableState

/**
 * The books pages' top-bar actions; [kind] names the caller (8: the import's button, which lets
 * the last message go before the file picker opens, as `BibliothequeTopBar` does).
 */
@Suppress("UNCHECKED_CAST")
class LivresActions(private val action: () -> Unit, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (state as MutableState<Any?>).value = null
        action()
    }
}
