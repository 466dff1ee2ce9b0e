/*
 * Provides a full-width empty-state placeholder, padded 32 dp, saying the event has no ticketing
 * yet; it holds no state and can be placed as any lazy-list item.
 */
package app.evenements.creer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyState

object NoTicketsItem {
    @Composable
    fun LazyItemScope.Item() {
        EmptyState(
            title = "Aucun billet disponible",
            description = "Cet événement n'a pas encore de billetterie.",
            modifier = Modifier.fillMaxWidth().padding(32.dp)
        )
    }
}
