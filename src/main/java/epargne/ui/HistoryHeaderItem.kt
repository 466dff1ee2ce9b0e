/*
 * Draws the title of the movement-history section as a lazy-list item: one semi-bold text using
 * titleSmall typography in the primary text colour from AppColors.
 */
package epargne.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

@Composable
fun LazyItemScope.HistoryHeaderItem() {
    // Section historique avec header
    Text(
        "Historique des mouvements",
        style = MaterialTheme.typography.titleSmall,
        color = AppColors.colors().textPrimary,
        fontWeight = FontWeight.SemiBold,
    )
}
