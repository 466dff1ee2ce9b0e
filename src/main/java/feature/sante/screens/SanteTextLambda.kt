/*
 * Holds fixed-text slots: one lazy list item with a small secondary-colour note on how approved
 * pharmacies answer, and two row-scoped labels for button contents.
 */
package feature.sante.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

internal val BODY_TEXT_ITEM: @Composable LazyItemScope.() -> Unit = {
    Text(
        "Les pharmacies agréées reçoivent la liste — sans motif ni diagnostic — " +
                "et répondent avec leur prix et leur stock. Rien n'est débité : " +
                "vous payez au comptoir.",
        style = MaterialTheme.typography.bodySmall,
        color = AppColors.current().textSecondary
    )
}

/**
 * Uses a RowScope receiver, so it fits a button's content slot rather than a lazy list.
 */
internal val RELIRE_BUTTON: @Composable RowScope.() -> Unit = { Text("Relire") }

internal val ACCESS_DOCTOR_BUTTON: @Composable RowScope.() -> Unit = { Text("Accès médecin") }
