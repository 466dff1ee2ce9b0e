package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.compat.composeIn
import app.ui.components.InfoRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

/** Pieces of the swap status view. */
object SwapStatusContent {
    /** [label] on the left, [detail] on the right in the ARGB colour [colour]. */
    @Composable
    fun SwapStatusRow(label: String, detail: String, colour: Long) = InfoRow(label, detail, valueColor = Color(colour))

    /** The compiled form its restart lambda calls, with the composer between the colour and the texts. */
    @JvmStatic
    fun SwapStatusRow(changed: Int, colour: Long, composer: Composer, label: String, detail: String) =
        composeIn(composer, changed) { SwapStatusRow(label, detail, colour) }

    /** A swap's status [text], in the accent and bold when [actif] (the swap under way). */
    @Composable @JvmStatic
    fun statusLabel(text: String, actif: Boolean, modifier: Modifier) = Text(
        text, modifier, style = MaterialTheme.typography.labelMedium,
        color = if (actif) AppColors.current().primary else AppColors.current().textSecondary,
        fontWeight = if (actif) FontWeight.SemiBold else FontWeight.Normal,
    )
}
