/*
 * Draws the services selection row as a compiled lazy-list item. Each invoke composes, through
 * composeIn, one padded line from the state's current selection.
 */
package shared

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn
import services.ServicesUiState

/** The services list's selection row (glue `LambdaDispatcher` 15, [kind] 12): how many are selected and which. */
class StateItemContent(private val state: State<ServicesUiState>, @Suppress("unused") private val kind: Int) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, 0) {
        val selection = state.value.selection
        // Reading state.value ties the row to the state. For example, selection {a, b} shows "2
        // sélectionné(s) : a, b", and an empty set shows 0 with nothing after the colon.
        Text("${selection.size} sélectionné(s) : ${selection.joinToString()}", Modifier.padding(16.dp))
    }
}
