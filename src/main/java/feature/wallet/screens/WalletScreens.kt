package feature.wallet.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.CurrencyFormatter
import app.ui.components.InfoRow
import com.brivaro.app.domain.common.Currency

/** Les lignes libellé / valeur des écrans du portefeuille. */
object WalletScreens {
    @Composable @JvmStatic
    fun WalletRow(label: String, value: String) = InfoRow(label, value)

    /**
     * Une opération du portefeuille : son libellé [description] (son [id] s'il est vide), sa date
     * [timestamp] dessous, son montant [amount] à droite. Rien ne dit ce que vaut [source] à l'écran.
     */
    @Composable @JvmStatic
    fun walletRow(id: String, @Suppress("UNUSED_PARAMETER") source: Int, timestamp: String, amount: Long, description: String) =
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(description.ifBlank { id }, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
                Text(timestamp, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
            }
            Text(CurrencyFormatter.format(amount, Currency.GNF), fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
        }
}
