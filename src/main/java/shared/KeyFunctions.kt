package shared

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A lazy list's key of one item (the item's text); [kind] names the list. */
class KeyFunctions(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = item.toString()
}

/** A row of one text; [kind] names the list. */
fun TextItems(text: String, kind: Int): @Composable LazyItemScope.() -> Unit = { Text(text) }

/** The callback a state holds (the latest one a screen handed), called with a message; [kind] names its use (13: the reader's page). */
@Suppress("UNCHECKED_CAST")
class StateCallback(private val state: androidx.compose.runtime.State<*>, val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) = (state.value as (String) -> Unit)(message)
}
