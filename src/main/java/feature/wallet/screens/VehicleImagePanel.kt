package feature.wallet.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

/** La légende du panneau d'image d'un véhicule. */
object VehicleImagePanel {
    @Composable @JvmStatic
    fun PanelCaption(label: String, value: String) = Column {
        Text(label, style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}
