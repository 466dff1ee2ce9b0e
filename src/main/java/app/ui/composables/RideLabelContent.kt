package app.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

/** Un libellé d'une course au-dessus de sa valeur. */
object RideLabelContent {
    @Composable @JvmStatic
    fun RideLabel(label: String, value: String) = Column {
        Text(label, style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }

    /** Un libellé de course seul. */
    @Composable @JvmStatic
    fun RideLabel(label: String) = Text(label, style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
}
