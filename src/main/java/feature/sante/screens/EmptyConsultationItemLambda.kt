/*
 * Provides a lazy-list item body that shows an empty state with a hospital icon and a title saying
 * there is no recent consultation.
 */
package feature.sante.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.runtime.Composable
import app.ui.components.EmptyState

internal val EmptyConsultationItemLambda: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        icon = Icons.Filled.LocalHospital,
        title = "Aucune consultation récente",
    )
}
