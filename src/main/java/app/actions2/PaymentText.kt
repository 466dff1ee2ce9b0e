package app.actions2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.compat.composeIn
import app.ui.components.InfoRow

/** Lines of the payment summaries. */
object PaymentText {
    /** [label] on the left, [detail] on the right in the ARGB colour [colour]. */
    @Composable
    fun PaymentRow(label: String, detail: String, colour: Long) = InfoRow(label, detail, valueColor = Color(colour))

    /** The compiled form its restart lambda calls, with the composer between the colour and the texts. */
    @JvmStatic
    fun PaymentRow(changed: Int, colour: Long, composer: Composer, label: String, detail: String) =
        composeIn(composer, changed) { PaymentRow(label, detail, colour) }
}
