/*
 * Turns the payment sheet's result into the card payment outcomes, passing each to the current
 * callback held in onResult.
 */
package app.actions

import androidx.compose.runtime.State
import cardpayment.CardPaymentAccepted as CartOk
import cardpayment.CardPaymentCanceled as CartBlock
import cardpayment.CardPaymentFailed as Failure
import com.stripe.android.paymentsheet.PaymentSheetResult as ScanResult
import com.stripe.android.paymentsheet.PaymentSheetResult.Canceled as ScanInterdit
import com.stripe.android.paymentsheet.PaymentSheetResult.Completed as ScanAutorisé
import com.stripe.android.paymentsheet.PaymentSheetResult.Failed as ScanErreur
import com.stripe.android.paymentsheet.PaymentSheetResultCallback

class ScanResultHandler(
    private val onResult: State<(Any) -> Any?>
) : PaymentSheetResultCallback {
    /**
     * Reading onResult.value at each call uses the latest callback; a failure without a localized
     * message gets the fixed French refusal text.
     */
    override fun onPaymentSheetResult(resultat: ScanResult) {
        when (resultat) {
            is ScanAutorisé -> onResult.value(CartOk)
            is ScanInterdit -> onResult.value(CartBlock)
            is ScanErreur -> onResult.value(
                Failure(
                    resultat.error.localizedMessage ?: "La carte a été refusée"
                )
            )
        }
    }
}
