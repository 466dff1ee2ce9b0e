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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.network.CashbackClient
import app.network.shownMessage
import app.theme.AppColors
import com.brivaro.app.domain.wallet.LigneCashback
import com.brivaro.app.domain.wallet.SoldeCashback
import org.koin.compose.koinInject

/** Cashback (home tile): points balance and their value, history, and converting them all to balance. */
object CashbackContent {
    @Composable
    fun Content() {
        val client: CashbackClient = koinInject()
        var aConvertir by remember { mutableStateOf<Long?>(null) }
        var reload by remember { mutableIntStateOf(0) }
        var solde by remember { mutableStateOf<SoldeCashback?>(null) }
        var lignes by remember { mutableStateOf(emptyList<LigneCashback>()) }
        var message by remember { mutableStateOf<String?>(null) }
        LaunchedEffect(aConvertir) {
            val points = aConvertir ?: return@LaunchedEffect
            runCatching { client.redeemCashback(points)() }
                .onSuccess { c -> message = "${c.montantCredite.fcfa()} crédités"; reload++ }
                .onFailure { e -> message = e.shownMessage }
            aConvertir = null
        }
        LaunchedEffect(reload) {
            runCatching { solde = client.cashbackBalance()(); lignes = client.cashbackHistory()() }
                .onFailure { message = it.shownMessage }
        }
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Cashback", style = MaterialTheme.typography.titleLarge, color = AppColors.current.textPrimary)
            solde?.let {
                Text("${it.points} points", fontWeight = FontWeight.Bold, color = AppColors.current.textPrimary)
                Text("Valeur : ${it.valeurGnf.fcfa()}", color = AppColors.current.textSecondary)
                SolaPrimaryButton("Convertir en solde", onClick = { aConvertir = it.points }, Modifier.fillMaxWidth(), enabled = it.points > 0 && aConvertir == null)
            }
            message?.let { Text(it, color = AppColors.current.textSecondary) }
            lignes.forEach { l ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(l.libelle, color = AppColors.current.textPrimary)
                    Text((if (l.points > 0) "+" else "") + "${l.points} pts", color = AppColors.current.textPrimary)
                }
            }
        }
    }
}

/** Points to balance (WalletConversionScreen): the same conversion as the cashback screen. */
object WalletConversionContent {
    @Composable
    fun Content() = CashbackContent.Content()
}
