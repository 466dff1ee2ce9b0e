/*
 * Draws one lazy-list item as a bold title above a smaller detail line, both coloured from the
 * current app theme.
 */
package aide.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.compat.composeIn

/** A list's head row (compiled form, glue `IndexedItem` 6): its [titre] over its [detail]. */
class LinkUiState(private val titre: String, private val detail: String) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * The item scope is passed in but not used; drawing runs inside composeIn with the given
     * composer and changed flags.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) {
        Column {
            Text(titre, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
            Text(detail, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
        }
    }
}
