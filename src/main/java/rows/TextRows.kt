/*
 * Lays out a label and a value on one line.
 */
package rows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors

/** Text rows, as their restart lambda (`agriculture.screens.ScreenInvoker` 2) calls them. */
object TextRows {
    /** [label] and [value] on one line. */
    @Composable
    @JvmStatic
    fun TextRow(label: String, value: String, modifier: Modifier) {
        // The caller's modifier comes first, then full width; SpaceBetween pushes the label to the
        // start edge and the value to the end edge.
        Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The label is in the secondary text color, the value in the primary, both in
            // bodyMedium.
            Text(label, color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodyMedium)
            Text(value, color = AppColors.current().textPrimary, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
