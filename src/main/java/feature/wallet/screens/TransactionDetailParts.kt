package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppColors
import app.ui.components.AppCard
import com.brivaro.app.domain.wallet.Transaction

/** What the transaction detail's « Réessayer » hands [WalletSummaryModel.reload]: the operation shown. */
class CarteItemContent(val transactionId: String)

/** The detail's card around its lines. */
@Composable
fun DetailsCard(content: @Composable ColumnScope.() -> Unit) = AppCard(Modifier.fillMaxWidth(), content)

/** The operation's lines: reference, date, direction ([incoming] null: unknown) and description. */
@Composable
fun TransactionInfos(transaction: Transaction, incoming: Boolean?) {
    InfoLine("Référence", transaction.id)
    if (transaction.createdAt.isNotEmpty()) InfoLine("Date", transaction.createdAt)
    InfoLine("Sens", when (incoming) { true -> "Reçu"; false -> "Envoyé"; null -> "—" })
    transaction.description?.let { InfoLine("Description", it) }
}

@Composable
private fun InfoLine(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = AppColors.textSecondary)
        Text(value, color = AppColors.textPrimary, textAlign = TextAlign.End)
    }
}
