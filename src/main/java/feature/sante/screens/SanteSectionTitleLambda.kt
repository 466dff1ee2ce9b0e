/*
 * Holds a lazy list item showing the fixed heading "Mes entrées" as semibold titleSmall text in
 * the primary text colour from AppColors.
 */
package feature.sante.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

internal val SECTION_TITLE: @Composable LazyItemScope.() -> Unit = {
    Text(
        "Mes entrées",
        style = MaterialTheme.typography.titleSmall,
        fontWeight = FontWeight.SemiBold,
        color = AppColors.current().textPrimary
    )
}
