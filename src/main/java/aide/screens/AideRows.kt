package aide.screens

import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** Les lignes libellé / valeur des pages d'aide. */
object AideRows {
    @Composable @JvmStatic
    fun AideRow(label: String, value: String) = InfoRow(label, value)
}
