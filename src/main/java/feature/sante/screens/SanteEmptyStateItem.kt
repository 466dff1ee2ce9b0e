/*
 * Lazy-list item that shows a shield icon with a message saying there are no entries within the
 * consented scope.
 */
package feature.sante.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shield
import androidx.compose.runtime.Composable
import app.ui.components.EmptyState

internal val santeEmptyStateItem: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        icon = Icons.Filled.Shield,
        message = "Aucune entrée dans la portée consentie"
    )
}
