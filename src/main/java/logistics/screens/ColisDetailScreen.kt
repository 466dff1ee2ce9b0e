/*
 * Renders one parcel tracking entry as a full-width row holding a single left-aligned column of
 * text. The column shows the status label first, then the place and the note only when they are
 * present.
 */
package logistics.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme.AppColors

import com.brivaro.app.data.repositories.ColisTrackingEntry

@Composable
internal fun TrackingLine(
    entry: ColisTrackingEntry
) {
    // The 4 dp vertical padding on each row keeps consecutive entries apart when they are stacked.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The raw status is passed through statusLabel before display. It is the only line
            // every entry shows, and the only one in the primary text colour.
            Text(statusLabel(entry.statut), color = AppColors.current().textPrimary, style = MaterialTheme.typography.bodyMedium)
            // A null place or note emits no Text at all, so the column holds one to three lines.
            entry.lieu?.let { Text(it, color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodySmall) }
            entry.note?.let { Text(it, color = AppColors.current().textSecondary, style = MaterialTheme.typography.labelSmall) }
        }
    }
}
