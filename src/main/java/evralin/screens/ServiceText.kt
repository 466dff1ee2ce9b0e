package evralin.screens

import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** A service's line, as its restart lambda (`app.airtime.ComposableWrapper` 1) calls it. */
object ServiceText {
    /** A label and its value, the value in bold when [emphasis]. */
    @Composable
    @JvmStatic
    fun serviceText(label: String, value: String, emphasis: Boolean = false) = InfoRow(label, value, emphasis)
}
