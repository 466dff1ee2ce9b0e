package paymentsheet.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.window.Dialog

/** The payment sheet as a dialog (the glue `aide.screens.ScreenContentLambda` 25); dismissing closes it. */
object PaymentSheetDialogs {
    @Composable @JvmStatic
    fun PaymentSheetDialog() {
        var ouvert by remember { mutableStateOf(true) }
        if (ouvert) Dialog(onDismissRequest = { ouvert = false }) { PaymentSheetContent.PaymentSheet() }
    }
}
