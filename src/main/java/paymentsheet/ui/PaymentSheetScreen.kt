package paymentsheet.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import checkout.PaymentSheetConfig
import ride.RideStopsOptions

/** A payment sheet's page (restarted by the glue `address.input.MultiSceneLambda`; no file tells more than its values and their names). */
object PaymentSheetScreen {
    /** [title], then each of [paymentMethods] (a tap hands it to [onSelect], unless [processing]), then « Fermer » ([onClose]). */
    @Composable @JvmStatic
    fun show(
        processing: Boolean, title: String, paymentMethods: List<*>, config: PaymentSheetConfig, options: RideStopsOptions,
        padding: PaddingValues, onSelect: (Any?) -> Any?, onClose: () -> Unit,
    ) {
        Column(Modifier.padding(padding)) {
            Text(title)
            paymentMethods.forEach { methode -> TextButton({ onSelect(methode) }, enabled = !processing) { Text(methode.toString()) } }
            TextButton(onClose) { Text("Fermer") }
        }
    }
}
