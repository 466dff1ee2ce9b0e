/*
 * Emits the form's title and its one-line subtitle as a single lazy-list item, using the theme's
 * large title style in primary text color and body style in secondary color; it holds no state.
 */
package app.evenements.creer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

object NewEventHeader {
    @Composable
    fun LazyItemScope.Item() {
        Text(
            "Nouvel événement",
            style = MaterialTheme.typography.titleLarge,
            color = AppColors.current.textPrimary,
            fontWeight = FontWeight.Bold
        )
        Text(
            "Créez et gérez vos événements depuis Evantia",
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.current.textSecondary
        )
    }
}
