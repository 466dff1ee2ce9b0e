/*
 * Renders the scaffold body of the transaction detail screen from a State holding a FeedTab. It
 * chooses between a loading indicator, an error message with retry, or a scrollable view of the
 * transaction. Because state.value is read inside the composable, recomposition follows changes to
 * that state. The retry action calls viewModel.reload with the callbacks object.
 */
package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.domain.wallet.StatutTransaction
import com.brivaro.app.domain.wallet.estEntrant
import com.brivaro.app.domain.wallet.libelle
import app.theme.AppColors
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.formatMontant
import kotlin.math.abs

/** Scaffold body of the transaction detail screen: loading, error or the transaction itself. */
class TransactionDetailContent(
    val viewModel: WalletSummaryModel,
    val callbacks: CarteItemContent,
    val state: State<FeedTab>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The transaction is read once so that the null check and the detail view use the same
        // value.
        val transaction = state.value.transaction
        // Loading is checked first, so the indicator shows even if a transaction from an earlier
        // load is still in the state.
        if (state.value.isLoading) {
            LoadingIndicator(Modifier.padding(padding))
        } else if (transaction == null) {
            // Falls back to a fixed message when the state has no error text. Retry passes
            // callbacks into reload.
            ErrorMessage(
                state.value.error ?: "Opération introuvable.",
                { viewModel.reload(callbacks) },
                Modifier.padding(padding)
            )
        } else {
            // Scaffold padding is applied outside the scroll, so bars never overlap the content.
            // The inner 16dp padding comes after verticalScroll, so it scrolls with the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Nullable direction: true means incoming, false outgoing, and null unknown. The
                // same value drives the header and TransactionInfos.
                val incoming = transaction.estEntrant()
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        transaction.type.libelle(),
                        color = AppColors.textSecondary,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Sign shown before the amount: incoming, outgoing or unknown direction
                    val sign = when (incoming) {
                        true -> "+ "
                        false -> "\u2212 "
                        null -> ""
                    }
                    // The amount is shown as an absolute value, so only the prefix carries the
                    // direction. For example, -5000 outgoing shows its prefix followed by 5000
                    // formatted in GNF. The success colour is used only when incoming is true;
                    // false and null both use textPrimary.
                    Text(
                        sign + formatMontant(abs(transaction.montant), Currency.GNF),
                        color = if (incoming == true) AppColors.success else AppColors.textPrimary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    // The status uses the error colour only for ECHOUE and ANNULE. Every other
                    // status is secondary text.
                    Text(
                        transaction.statut.libelle(),
                        color = if (transaction.statut != StatutTransaction.ECHOUE &&
                            transaction.statut != StatutTransaction.ANNULE
                        ) AppColors.textSecondary else AppColors.error,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
                // The card receives the same incoming value as the header, so both show one
                // consistent direction.
                DetailsCard {
                    TransactionInfos(transaction, incoming)
                }
            }
        }
    }
}
