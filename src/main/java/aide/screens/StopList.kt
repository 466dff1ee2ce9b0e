package aide.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** La liste des étapes d'un trajet des pages d'aide : une ligne étape / détail. */
object StopList {
    @Composable @JvmStatic
    fun StopRow(label: String, value: String) = InfoRow(label, value)

    /** Le titre du trajet au-dessus de ses étapes. */
    @Composable @JvmStatic
    fun StopTitle(text: String) = Text(text, style = MaterialTheme.typography.titleSmall)
}
