/*
 * Shows the event date input as a lazy-list item: text comes from and goes back to the shared
 * textState, and the helper text is recomputed from the current value on each recomposition.
 */
package app.evenements.creer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class DateFieldItem(
    val textState: MutableState<String>
) {
    @Composable
    fun LazyItemScope.Item() {
        OutlinedFormTextField(
            this,
            textState.value,
            { newValue: String -> textState.value = newValue },
            "Date (ex: 2026-06-15)",
            null,
            app.evenements.creer.getTitleHelperText(textState.value)
        )
    }
}
