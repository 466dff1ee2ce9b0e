package paymentsheet.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

/** The payment sheet's frame. */
object PaymentSheetLayout {
    /** The sheet's [content], padded; faded while not [enabled] (a payment is being processed). */
    @Composable @JvmStatic
    fun SheetLayout(enabled: Boolean, content: @Composable () -> Any?) =
        Column(Modifier.fillMaxWidth().alpha(if (enabled) 1f else 0.5f).padding(16.dp)) { content() }
}
