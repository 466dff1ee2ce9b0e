/*
 * Renders a title as small semibold text in the theme's title colour, upper-casing only its first
 * character.
 */
package evralin.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

/**
 * Compose item renderer that displays [title] with the first letter
 * capitalized.
 */
class CapitalizedTitleItem(val title: String) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // replaceFirstChar changes only the first character, so "mobile data" shows as "Mobile
        // data" and an empty title stays empty.
        Text(
            text = title.replaceFirstChar { it.uppercase() },
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            color = AppColors.colors().titleText,
        )
    }
}
