package aide.screens

import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** La liste des étapes d'un trajet des pages d'aide : une ligne étape / détail. */
object StopList {
    @Composable @JvmStatic
    fun StopRow(label: String, value: String) = InfoRow(label, value)
}
