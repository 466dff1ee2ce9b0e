package dortalin

import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** Les lignes de la fiche d'un projet Dortalin. */
object DortalinRows {
    @Composable @JvmStatic
    fun DortalinRow(label: String, value: String) = InfoRow(label, value)
}
