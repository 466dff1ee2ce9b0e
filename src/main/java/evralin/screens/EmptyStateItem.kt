package evralin.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components.EmptyState

/** État vide si aucun portefeuille guichet (pro et commission). */
internal val EmptyStateItem: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
            title = "Aucun portefeuille guichet",
            subtitle =
                    "Vos portefeuilles pro et commission apparaîtront ici",
    )
}
