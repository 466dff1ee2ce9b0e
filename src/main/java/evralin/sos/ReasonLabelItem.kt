/*
 * Lazy-list item labelling the reason field in semibold large label type; it adds no padding, so
 * the list provides its spacing.
 */
package evralin.sos

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

val ReasonLabelItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        "Raison",
        style      = MaterialTheme.typography.labelLarge,
        fontWeight = FontWeight.SemiBold,
        color      = AppColors.textPrimary,
    )
}
