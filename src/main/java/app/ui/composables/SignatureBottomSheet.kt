package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.components.InfoRow
import app.ui.components.PrimaryButton

/** Pieces of the signature sheet. */
object SignatureBottomSheet {
    /** [label] on the left, [detail] on the right in the ARGB colour [colour]. */
    @Composable
    fun SignatureRow(label: String, detail: String, colour: Long) = InfoRow(label, detail, valueColor = Color(colour))

    /** The compiled form its restart lambda calls, with the composer between the colour and the texts. */
    @JvmStatic
    fun SignatureRow(changed: Int, colour: Long, composer: Composer, label: String, detail: String) {
        val row: @Composable () -> Unit = { SignatureRow(label, detail, colour) }
        @Suppress("UNCHECKED_CAST")
        (row as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    @JvmStatic
    fun show(onClick: () -> Unit) = PrimaryButton(text = "Signer", onClick = onClick, fullWidth = true)
}
