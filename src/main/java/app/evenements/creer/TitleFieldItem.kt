/*
 * Shows the event title input as a lazy-list item, bound both ways to the shared textState, with
 * helper text recomputed from the current title on each recomposition and no icon.
 */
package app.evenements.creer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class TitleFieldItem(
    val textState: MutableState<String>
) {
    @Composable
    fun LazyItemScope.Item() {
        OutlinedFormTextField(
            this,
            textState.value,
            { newValue: String -> textState.value = newValue },
            "Titre de l'événement",
            null,
            app.evenements.creer.getTitleHelperText(textState.value)
        )
    }
}
