package app.profil.action

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

/** A counter's code under the name the code entry pushes: the pay-code page asks its amount. */
typealias PaymentCode = PayerCodeScreen

/** A payment link's code ([facture] when it pays an invoice), paid on the pay-code page. */
data class PaymentLink(val code: String, val facture: Boolean) : Screen {
    override val key: String = "PaymentLink:" + code

    @Composable
    override fun Content() = PayerCodeScreen(code).Content()
}
