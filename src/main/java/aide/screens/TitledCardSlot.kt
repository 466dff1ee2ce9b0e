/*
 * Draws a titled block inside a box: a semibold title, an optional subtitle, then content supplied
 * by the caller in a column scope. The caller's lambda runs last, so its children appear below the
 * header texts and share their column.
 */
package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * The content lambda is stored and later invoked during composition, so it must be a composable
 * that emits column children.
 */
private class TitledCardSlot(
    private val title: String,
    private val subtitle: String?,
    private val content: @Composable ColumnScope.() -> Unit,
) {
    @Composable
    operator fun BoxScope.invoke() {
        // spacedBy(4.dp) puts 4 dp between every pair of children, the spacer included.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = title,
                color = AppColors.palette().textPrimary,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
            // When subtitle is null, nothing is emitted here and the content follows the title
            // directly.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = AppColors.palette().textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // This spacer is itself a spaced child, so the gap between the last header text and
            // the content is 4 + 8 + 4 = 16 dp.
            Spacer(Modifier.height(8.dp))
            content()
        }
    }
}
