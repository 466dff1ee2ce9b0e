package app.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import app.ui.components.InfoRow
import app.ui.components.TextButton

/** Pieces of the ride status sheet. */
object RideStatusContent {
    /** [label] on the left, [detail] on the right in the ARGB colour [colour]. */
    @Composable
    fun RideStatusRow(label: String, detail: String, colour: Long) = InfoRow(label, detail, valueColor = Color(colour))

    /** The compiled form its restart lambda calls, with the composer between the colour and the texts. */
    @JvmStatic
    fun RideStatusRow(changed: Int, colour: Long, composer: Composer, label: String, detail: String) {
        val row: @Composable () -> Unit = { RideStatusRow(label, detail, colour) }
        @Suppress("UNCHECKED_CAST")
        (row as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    @JvmStatic
    fun update(onClick: () -> Unit) = TextButton(text = "Actualiser", onClick = onClick)

    /** [label] and [value] on one line, with [detail], if any, below. */
    @Composable
    @JvmStatic
    fun infoRow(label: String, value: String, detail: String? = null) = Column {
        InfoRow(label, value)
        if (detail != null) Text(detail, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
    }
}
