package details

import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** Les lignes d'un détail. */
object DetailRows {
    @Composable @JvmStatic
    fun DetailRow(label: String, value: String) = InfoRow(label, value)
}
