package agriculture.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Eco
import androidx.compose.runtime.Composable
import app.ui.components.EmptyState

/** Empty state for the harvest list. */
internal val EcoEmptyItem: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        icon = Icons.Filled.Eco,
        title = "Aucune récolte disponible",
        subtitle = "Essayez une autre région ou un autre produit.",
    )
}
