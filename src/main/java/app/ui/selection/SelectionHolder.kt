package app.ui.selection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The item chosen in a list, null while none is; drawing reads it, so a new choice redraws. */
class SelectionHolder {
    var selected: Any? by mutableStateOf(null)
        private set

    fun select(item: Any?) {
        selected = item
    }
}
