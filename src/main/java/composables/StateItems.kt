package composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** A list's row drawn from its state; [kind] names the list. */
fun StateItems(state: State<*>, kind: Int): @Composable LazyItemScope.() -> Unit = {}
