package rides

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** A ride's rows in their compiled form (the glue `app.airtime.ComposableContentRenderer` 4 restarts it). */
object RideRowComponents {
    /** One of a row's equal cells: [icone], then [label] over [valeur]. */
    @Composable @JvmStatic
    fun RowScope.rideRow(icone: @Composable () -> Any?, label: String, valeur: String, modifier: Modifier) =
        Row(modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            icone()
            Column {
                Text(label, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
                Text(valeur, color = AppColors.current().textPrimary)
            }
        }
}
