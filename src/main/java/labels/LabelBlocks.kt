package labels

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors

/** Label blocks, as their restart lambda (`agriculture.screens.ScreenInvoker`, its last kind) calls them. */
object LabelBlocks {
    /** [label] over [value]. */
    @Composable
    @JvmStatic
    fun LabelBlock(label: String, value: String, modifier: Modifier) {
        Column(modifier) {
            Text(label, color = AppColors.current().textSecondary, style = MaterialTheme.typography.labelSmall)
            Text(value, color = AppColors.current().textPrimary, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
