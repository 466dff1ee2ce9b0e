/*
 * Shows the event category input as one lazy-list item, reading its text from the shared textState
 * and writing every edit straight back to it, with a category icon beside the field.
 */
package app.evenements.creer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class CategoryFieldItem(
    val textState: MutableState<String>
) {
    @Composable
    fun LazyItemScope.Item() {
        OutlinedFormTextField(
            this,
            textState.value,
            { newValue: String -> textState.value = newValue },
            "Catégorie (ex: concert, sport, etc.)",
            { _: Any? -> Icon(Icons.Default.Category, null) }
        )
    }
}
