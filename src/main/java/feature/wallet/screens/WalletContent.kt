package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.feature.offline.OfflineWalletScreen
import app.ui.components.ErrorMessage
import app.ui.components.TextLinkButton
import app.ui.components.formatMontant
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.wallet.estEntrant
import com.brivaro.app.domain.wallet.libelle
import com.brivaro.app.feature.wallet.WalletViewModel

/** Wallet dashboard (the body of the Portefeuille tile): balance, the money services' pages and the latest operations. */
object WalletContent {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screen = navigator.lastItem
        val viewModel: WalletViewModel = screen.koinScreenModel()
        val state by viewModel.state.collectAsState()
        LaunchedEffect(Unit) { viewModel.loadWallet() }

        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Mon portefeuille", style = MaterialTheme.typography.titleLarge, color = AppColors.current.textPrimary)
            Text("Solde disponible", color = AppColors.current.textSecondary)
            Text(
                state.wallet?.let { formatMontant(it.solde) } ?: "—",
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                color = AppColors.current.textPrimary,
            )
            state.error?.let { ErrorMessage(it, { viewModel.loadWallet() }) }
            TextLinkButton("Payer sans réseau", { navigator.push(OfflineWalletScreen) })
            TextLinkButton("Swap espèces", { navigator.push(app.actions2.SwapAccueilScreen) })
            TextLinkButton("Services Orange Money", { navigator.push(app.navigation.screens.EvraLinScreen.INSTANCE) })
            TextLinkButton("FENVANOR", { navigator.push(app.ui.screenmodel.FenvanorScreen) })
            Text("Opérations récentes", fontWeight = FontWeight.Bold, color = AppColors.current.textPrimary)
            if (state.transactions.isEmpty() && !state.isLoading) {
                Text("Aucune opération", color = AppColors.current.textSecondary)
            }
            state.transactions.take(5).forEach { tx ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(tx.description ?: tx.type.libelle(), color = AppColors.current.textPrimary)
                    Text(
                        (if (tx.estEntrant() == true) "+ " else "− ") + formatMontant(tx.montant),
                        color = AppColors.current.textPrimary,
                    )
                }
            }
        }
    }
}
