/*
 * Placeholder item for an empty contact list, built on the shared EmptyState component with a
 * title and hint, and inset 16 dp horizontally.
 */
package evralin.sos

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyState

val EmptyContactsItem: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        title      = "Aucun contact d'urgence",
        subtitle   = "Ajoutez jusqu'à 5 contacts à notifier automatiquement",
        modifier   = Modifier.padding(horizontal = 16.dp),
    )
}
