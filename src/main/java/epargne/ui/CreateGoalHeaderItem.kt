/*
 * Renders the heading of the new savings-goal form as a lazy-list item. It emits two themed texts:
 * a bold title in the primary text colour with titleLarge typography, and a bodyMedium subtitle in
 * the secondary text colour.
 */
package epargne.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

@Composable
fun LazyItemScope.CreateGoalHeaderItem() {
    // En-tête de section
    Text(
        "Nouvel objectif d'épargne",
        style = MaterialTheme.typography.titleLarge,
        color = AppColors.colors().textPrimary,
        fontWeight = FontWeight.Bold,
    )
    Text(
        "Définissez un objectif clair pour mieux épargner",
        style = MaterialTheme.typography.bodyMedium,
        color = AppColors.colors().textSecondary,
    )
}
