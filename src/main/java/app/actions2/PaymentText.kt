package app.actions2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.compat.composeIn
import app.ui.components.CurrencyFormatter
import app.ui.components.InfoRow
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.domain.swap.OffreEspeces
import com.brivaro.app.domain.swap.Swap

/** Lines of the payment summaries. */
object PaymentText {
    /** [label] on the left, [detail] on the right in the ARGB colour [colour]. */
    @Composable
    fun PaymentRow(label: String, detail: String, colour: Long) = InfoRow(label, detail, valueColor = Color(colour))

    /** The compiled form its restart lambda calls, with the composer between the colour and the texts. */
    @JvmStatic
    fun PaymentRow(changed: Int, colour: Long, composer: Composer, label: String, detail: String) =
        composeIn(composer, changed) { PaymentRow(label, detail, colour) }

    /** [label] and the [amount] in GNF, in bold when [emphasis] (a total). */
    @Composable
    @JvmStatic
    fun PaymentAmount(label: String, amount: Double, emphasis: Boolean = false) =
        InfoRow(label, CurrencyFormatter.format(amount, Currency.GNF), emphasis = emphasis)

    /** A cash offer of the market (compiled form): « Prendre » runs [onClick]. */
    @JvmStatic
    fun ligneEspeces(offre: OffreEspeces, onClick: () -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, changed) { OffreCard(offre) { TextButton(onClick = onClick) { Text("Prendre") } } }

    /** A swap of mine (compiled form): a tap runs [onClick] unless an action is under way ([isBusy]). */
    @JvmStatic
    fun swapCard(swap: Swap, isBusy: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, changed) { SwapListTileRow(swap) { if (!isBusy) onClick() } }
}
