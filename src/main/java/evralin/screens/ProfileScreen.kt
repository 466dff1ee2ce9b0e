/*
 * Runs an agent's sales counter. It loads the counter's figures once on entry, shows them with the
 * commission rate when known, lists the sellable services, and sells one to a client number
 * through a dialog. A tap on a service stores it in vente, which opens the dialog where the client
 * number is typed. The sale goes to EvraLinService.lancerService, and the counter is then reloaded
 * so the figures include it. All displayed data comes from the service's state flow.
 */
package evralin.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.presentation.EvraLinService
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.CurrencyFormatter
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.repositories.ServiceOM
import com.brivaro.app.domain.common.Currency
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * « Guichet agent », the Orange Money hub's third tile (`NavigatorAction` 16): the counter's
 * statistics and commission, and the catalogue's services sold to a client's number, each sale
 * paid from the agent's wallet and counted by the counter.
 */
data object ProfileScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val service = koinInject<EvraLinService>()
        val state = service.state.collectAsState().value
        val vente = remember { mutableStateOf<ServiceOM?>(null) }
        // The number is never reset in this screen, so the last client number stays filled in when
        // the next sale's dialog opens.
        val numero = remember { mutableStateOf("") }
        // The effect is keyed on Unit, so the counter loads once when the screen enters
        // composition, not on each recomposition.
        LaunchedEffect(Unit) { service.chargerGuichet() }
        Scaffold(topBar = { AppTopBar(title = "Guichet agent", onBack = { navigator.pop() }) }) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                state.guichetStats?.let { stats ->
                    item {
                        Card(Modifier.fillMaxWidth()) {
                            Box(Modifier.padding(12.dp)) { with(SalesStatsCard(stats)) { invoke() } }
                            Text("${stats.totalVentes} ventes · encaissé ${CurrencyFormatter.format(stats.totalEncaisse, Currency.GNF)}", Modifier.padding(horizontal = 12.dp))
                            // The rate is appended only once guichetConfig has loaded; before that
                            // only the amount shows.
                            Text(
                                "Commissions ${CurrencyFormatter.format(stats.totalCommissions, Currency.GNF)}" +
                                    (state.guichetConfig?.let { " (${it.commissionPct} %)" } ?: ""),
                                Modifier.padding(12.dp),
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
                state.erreur?.let { item { Text(it, color = AppColors.current().error) } }
                state.execution?.let { e -> item { Text("Vente ${e.reference} : ${e.statut ?: ""}", fontWeight = FontWeight.Bold) } }
                // Cards are keyed by service code, which must be unique in the list.
                items(state.services, key = { it.code }) { om ->
                    Card(onClick = { vente.value = om }, modifier = Modifier.fillMaxWidth()) {
                        // Only the first price is shown, and none at all when the price list is
                        // empty, which leaves just the name.
                        val prix = om.prix.firstOrNull()
                        Text(om.nom + (prix?.let { " · ${it.prixAffiche.toLong()} ${it.deviseSource}" } ?: ""), Modifier.padding(12.dp))
                    }
                }
            }
        }
        // Sell stays disabled until the number holds a non-blank character, and also while enCours
        // is set. The number is trimmed before it is sent under the key "numero".
        vente.value?.let { om ->
            AlertDialog(
                onDismissRequest = { vente.value = null },
                title = { Text("Vendre ${om.nom}") },
                text = {
                    OutlinedTextField(numero.value, { numero.value = it }, label = { Text("Numéro du client") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), singleLine = true)
                },
                confirmButton = {
                    TextButton(onClick = {
                        service.screenModelScope.launch {
                            // The tap itself does not close the dialog. Only the callback handed
                            // to lancerService clears vente, so the dialog stays open until the
                            // service invokes it.
                            service.lancerService(om.code, mapOf("numero" to numero.value.trim())) { vente.value = null }
                            // This runs after lancerService returns, in the same coroutine, to
                            // refresh the statistics with the sale.
                            service.chargerGuichet()
                        }
                    }, enabled = numero.value.isNotBlank() && !state.enCours) { Text("Vendre") }
                },
                dismissButton = { TextButton(onClick = { vente.value = null }) { Text("Annuler") } },
            )
        }
    }
}
