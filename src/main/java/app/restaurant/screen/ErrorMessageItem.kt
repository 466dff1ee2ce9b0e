/*
 * Renders one error string as its own lazy-list row, in the theme's error colour and body text
 * style, padded 16 dp horizontally and 8 dp vertically.
 */
package app.restaurant.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** Message d'erreur affiché en item dédié de la lazy list. */
@Composable
internal fun ErrorMessageItem(message: String) {
    // With two positional values, padding takes horizontal then vertical, the same padding the
    // header's contact button uses.
    Text(
        text = message,
        color = AppColors.colors().error,
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.padding(16.dp, 8.dp),
    )
}
