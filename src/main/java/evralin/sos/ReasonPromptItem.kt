/*
 * Lazy-list item asking what the user wants to report, styled like the reason label: semibold
 * large label text in the primary colour, without padding.
 */
package evralin.sos

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

val ReasonPromptItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text       = "Que voulez-vous signaler ?",
        style      = MaterialTheme.typography.labelLarge,
        fontWeight = FontWeight.SemiBold,
        color      = AppColors.textPrimary,
    )
}
