package paymentsheet.ui

import androidx.compose.runtime.Composable

/** The payment sheet restarted without arguments (the glue `aide.screens.ScreenContentLambda` 26): its frame, no content passed. */
object PaymentSheetContent {
    @Composable @JvmStatic
    fun PaymentSheet() = PaymentSheetLayout.SheetLayout(true) {}
}
