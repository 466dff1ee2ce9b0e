/*
 * Shows the event description input as a lazy-list item, bound both ways to the shared textState,
 * with helper text computed from the current value and no leading icon.
 */
package app.evenements.creer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class DescriptionFieldItem(
    val textState: MutableState<String>
) {
    @Composable
    fun LazyItemScope.Item() {
        OutlinedFormTextField(
            this,
            textState.value,
            { newValue: String -> textState.value = newValue },
            "Description",
            null,
            app.evenements.creer.getTitleHelperText(textState.value),
            { _: Any? -> },
            4
        )
    }
}
