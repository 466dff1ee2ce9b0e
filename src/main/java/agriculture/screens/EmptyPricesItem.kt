package agriculture.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.runtime.Composable
import app.ui.components.EmptyState

/** Empty state for the price list. */
internal val EmptyPricesItem: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        icon = Icons.AutoMirrored.Filled.TrendingUp,
        title = "Aucun prix relevé",
        subtitle = "Aucun relevé de marché pour ces critères.",
    )
}
