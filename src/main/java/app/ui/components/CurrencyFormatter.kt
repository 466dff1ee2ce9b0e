package app.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import com.brivaro.app.domain.common.Currency
import kotlin.math.abs
import kotlin.math.roundToLong

/** Montants affichés : chiffres groupés par trois, séparés d'une espace, puis la monnaie (« 12 500 GNF »). */
object CurrencyFormatter {
    @JvmStatic
    fun format(amount: Long, currency: Currency): String = "${grouper(amount)} ${currency.name}"

    @JvmStatic
    fun format(amount: Number, currency: Currency): String = format(amount.toDouble().roundToLong(), currency)

    /** Le montant formaté, en texte (en gras si [emphasis]). */
    @Composable @JvmStatic
    fun formatCurrency(value: Long, currency: Currency, modifier: Modifier = Modifier, emphasis: Boolean = false) =
        Text(
            format(value, currency), modifier, style = MaterialTheme.typography.bodyMedium,
            fontWeight = if (emphasis) FontWeight.Bold else FontWeight.Normal, color = AppColors.current().textPrimary,
        )

    /** « 1234567 » devient « 1 234 567 », signe moins compris. */
    fun grouper(amount: Long): String {
        val chiffres = abs(amount).toString().reversed().chunked(3).joinToString(" ").reversed()
        return if (amount < 0) "-$chiffres" else chiffres
    }
}

/** Le montant formaté dans la monnaie [currency]. */
fun formatMontant(amount: Number, currency: Currency = Currency.GNF): String = CurrencyFormatter.format(amount, currency)
