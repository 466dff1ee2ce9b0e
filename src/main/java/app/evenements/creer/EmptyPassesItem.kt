/*
 * Renders the empty-list message for the passes list, with a title that depends on the selected
 * tab.
 */
package app.evenements.creer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyState

@Composable
fun LazyItemScope.EmptyPassesItem(tabIndex: MutableIntState) {
    // Tab 0 gets the active-passes wording, and any other index, negative ones included, gets the
    // second title.
    EmptyState(
        title = if (tabIndex.intValue == 0) "Aucun billet actif" else "Aucun autre billet",
        description = "Achetez des billets pour vos événements préférés",
        modifier = Modifier.fillMaxWidth().padding(32.dp),
    )
}
