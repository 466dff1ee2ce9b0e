/*
 * Fills a lazy-list item with the shared EmptyState component when there is no savings goal to
 * show, using a fixed French title and description and 32 dp of padding.
 */
package epargne.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyState

@Composable
fun LazyItemScope.EmptyGoalsItem() {
    // Aucun objectif
    EmptyState(
        modifier = Modifier.padding(32.dp),
        title = "Aucun objectif d'épargne",
        description = "Créez votre premier objectif d'épargne",
    )
}
