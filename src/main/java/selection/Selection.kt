package selection

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import option.SelectionItem

/** How a tap changes a selection: one item at a time, or several. */
enum class SelectionMode { UNIQUE, MULTIPLE }

/** A selection list's state: its [mode] and the ids chosen. */
data class SelectionState(val mode: SelectionMode = SelectionMode.UNIQUE, val choisis: Set<String> = emptySet())

/** An item tapped, in the [mode] the list was in then (glue `app.ui.lambda.ScreenActionLambda` 2). */
data class SelectionEvent(val item: SelectionItem, val mode: SelectionMode)

/** A selection list's model: a tap picks the item alone, or in [SelectionMode.MULTIPLE] adds or removes it. */
class SelectionViewModel : ScreenModel {
    val state = MutableStateFlow(SelectionState())

    fun onEvent(event: SelectionEvent) {
        val id = event.item.id
        state.update {
            val choisis = when (event.mode) {
                SelectionMode.UNIQUE -> setOf(id)
                SelectionMode.MULTIPLE -> if (id in it.choisis) it.choisis - id else it.choisis + id
            }
            it.copy(choisis = choisis)
        }
    }
}
