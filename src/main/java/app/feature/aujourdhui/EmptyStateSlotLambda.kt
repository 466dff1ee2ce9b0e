package app.feature.aujourdhui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.TaskAlt
import androidx.compose.runtime.Composable
import app.ui.components.EmptyState

internal val emptyStateSlot: @Composable ColumnScope.() -> Unit = {
    EmptyState(
        icon = Icons.Outlined.TaskAlt,
        title = "Rien en cours",
        message = "Vos courses, commandes, objectifs d'épargne et messages non lus apparaîtront ici.",
    )
}
