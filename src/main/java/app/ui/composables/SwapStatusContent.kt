package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.compat.composeIn
import app.ui.components.InfoRow

/** Pieces of the swap status view. */
object SwapStatusContent {
    /** [label] on the left, [detail] on the right in the ARGB colour [colour]. */
    @Composable
    fun SwapStatusRow(label: String, detail: String, colour: Long) = InfoRow(label, detail, valueColor = Color(colour))

    /** The compiled form its restart lambda calls, with the composer between the colour and the texts. */
    @JvmStatic
    fun SwapStatusRow(changed: Int, colour: Long, composer: Composer, label: String, detail: String) =
        composeIn(composer, changed) { SwapStatusRow(label, detail, colour) }
}
