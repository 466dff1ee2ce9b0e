package overview

import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** Les lignes d'une vue d'ensemble. */
object OverviewRows {
    @Composable @JvmStatic
    fun OverviewRow(label: String, value: String) = InfoRow(label, value)
}
