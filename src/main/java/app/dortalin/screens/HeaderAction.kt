package app.dortalin.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** A top-bar action with its icon and label (the lots' « Mes réservations »); [count] is shown beside the label when above 0. */
@Composable
fun HeaderAction(icon: ImageVector, label: String, onClick: () -> Unit, count: Int) {
    TextButton(onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null)
            Spacer(Modifier.width(6.dp))
            Text(if (count > 0) "$label ($count)" else label)
        }
    }
}
