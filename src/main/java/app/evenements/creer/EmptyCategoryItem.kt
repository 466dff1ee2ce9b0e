/*
 * Provides a full-width empty-state placeholder, padded 32 dp, saying there is no event in the
 * current category; it holds no state and can be placed as any lazy-list item.
 */
package app.evenements.creer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyState

object EmptyCategoryItem {
    @Composable
    fun LazyItemScope.Item() {
        EmptyState(
            title = "Aucun événement",
            description = "Aucun événement dans cette catégorie pour le moment",
            modifier = Modifier.fillMaxWidth().padding(32.dp)
        )
    }
}
