/*
 * Fills a LazyColumn with properties. PropertyListContent is itself a LazyListScope function, so
 * it can be passed directly as list content. When invoked, it emits one row per property in the
 * current uiState, followed by a single footer.
 */
package app.immobilier.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.feature.immobilier.ImmobilierUiState
import app.ui.components.ListFooterItem

internal class PropertyListContent(
    private val uiState: State<ImmobilierUiState>,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val borderColor: Long,
    private val backgroundColor: Long,
    private val textColor: Long
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Reads uiState.value at the moment of invocation, and keys rows by property id, which
        // must be unique.
        scope.items(
            items = uiState.value.properties,
            key = { it.id },
            itemContent = { property ->
                PropertyListItem(
                    property = property,
                    primaryColor = primaryColor,
                    secondaryColor = secondaryColor,
                    borderColor = borderColor,
                    backgroundColor = backgroundColor,
                    textColor = textColor
                )
            }
        )
        // Added after every property row, so it stays last even when the list is empty.
        scope.item(content = ListFooterItem)
    }
}
