/*
 * Shows the event location input as a lazy-list item, bound both ways to the shared textState so
 * the publish check and payload see each edit, with a location pin icon.
 */
package app.evenements.creer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class LocationFieldItem(
    val textState: MutableState<String>
) {
    @Composable
    fun LazyItemScope.Item() {
        OutlinedFormTextField(
            this,
            textState.value,
            { newValue: String -> textState.value = newValue },
            "Lieu",
            { _: Any? -> Icon(Icons.Default.LocationOn, null) }
        )
    }
}
