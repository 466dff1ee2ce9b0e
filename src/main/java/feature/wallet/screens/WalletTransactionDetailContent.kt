package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.network.WalletClient
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.formatMontant
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.wallet.Transaction
import com.brivaro.app.domain.wallet.estEntrant
import com.brivaro.app.domain.wallet.libelle
import org.koin.compose.koinInject

/** Detail of one operation (GET /wallet/transactions/{id}), opened from the history. */
class WalletTransactionDetailContent(val transactionId: String) {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val client: WalletClient = koinInject()
        val result by produceState<Result<Transaction>?>(null, transactionId) { value = client.getTransaction(transactionId) }
        Scaffold(
            topBar = { AppTopBar(title = "Détail de l'opération", onBack = { navigator.pop() }) },
            containerColor = AppColors.current.background,
        ) { padding ->
            val r = result
            when {
                r == null -> LoadingIndicator(Modifier.padding(padding))
                r.isFailure -> ErrorMessage(r.exceptionOrNull()?.message ?: "Opération introuvable.", null, Modifier.padding(padding))
                else -> {
                    val tx = r.getOrThrow()
                    Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(tx.type.libelle(), color = AppColors.current.textSecondary, style = MaterialTheme.typography.titleMedium)
                        Text(
                            (if (tx.estEntrant() == true) "+ " else "− ") + formatMontant(tx.montant),
                            color = transactionColors(tx),
                            style = MaterialTheme.typography.headlineMedium,
                            fontWeight = FontWeight.Bold,
                        )
                        tx.description?.let { Text(it, color = AppColors.current.textPrimary) }
                        Text("Statut : ${tx.statut.name.lowercase()}", color = AppColors.current.textSecondary)
                        Text("Référence : ${tx.id}", color = AppColors.current.textSecondary)
                    }
                }
            }
        }
    }
}
