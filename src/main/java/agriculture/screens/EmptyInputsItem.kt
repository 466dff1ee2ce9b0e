package agriculture.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.runtime.Composable
import app.ui.components.EmptyState

/** Empty state for the inputs tab. */
internal val EmptyInputsItem: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        icon = Icons.Filled.Inventory2,
        title = "Aucun intrant disponible",
    )
}
