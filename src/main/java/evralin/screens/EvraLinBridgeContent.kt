/*
 * Builds the Orange Money to wallet transfer form as one lazy column: the sender and wallet
 * numbers, an amount, a fee simulation, a confirmed transfer, then the last result and the
 * history. The caller owns the sender number, both prefixes and the dialog flag, while the wallet
 * number and the amount live here. Each recomposition derives source, dest and valeur from the
 * fields. These feed screenModel.simuler and screenModel.transfer, whose results come back through
 * uiState.
 */
package evralin.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.presentation.EvraLinBridgeState
import app.presentation.EvraLinService
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.CurrencyFormatter
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.common.Currency
import kotlinx.coroutines.launch

/**
 * Back pops one screen off the navigator.
 */
@Composable
fun EvraLinTopBar(navigator: Navigator) = AppTopBar(title = "Orange Money vers portefeuille", onBack = { navigator.pop() })

/**
 * Every amount on this page goes through this GNF formatter.
 */
private fun gnf(montant: Long) = CurrencyFormatter.format(montant, Currency.GNF)

/** The bridge form (Orange Money number, wallet number, amount), its fees, the confirmation and the history. */
@Composable
fun EvraLinBridgeContent(
    padding: PaddingValues,
    uiState: State<EvraLinBridgeState>,
    screenModel: EvraLinService,
    showDialog: MutableState<Boolean>,
    navigator: Navigator,
    prefixFrom: MutableState<String>,
    prefixTo: MutableState<String>,
    phoneNumber: MutableState<String>,
) {
    val numeroDest = remember { mutableStateOf("") }
    val montant = remember { mutableStateOf("") }
    val state = uiState.value
    // Only the ends are trimmed, so prefix "AB" and " 12 3 " give "AB12 3".
    val source = prefixFrom.value + phoneNumber.value.trim()
    val dest = prefixTo.value + numeroDest.value.trim()
    // This is null for an empty or non-integer field such as "12.5", which keeps Simulate
    // disabled.
    val valeur = montant.value.toLongOrNull()
    LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            OutlinedTextField(phoneNumber.value, { phoneNumber.value = it }, Modifier.fillMaxWidth(), label = { Text("Numéro Orange Money") },
                prefix = { Text(prefixFrom.value) }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
        }
        item {
            OutlinedTextField(numeroDest.value, { numeroDest.value = it }, Modifier.fillMaxWidth(), label = { Text("Numéro du portefeuille") },
                prefix = { Text(prefixTo.value) }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
        }
        item {
            OutlinedTextField(montant.value, { montant.value = it }, Modifier.fillMaxWidth(), label = { Text("Montant") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
        }
        item {
            // The enabled check comes from the same composition as the captured valeur, so any
            // click sees it non-null and positive, which the !! relies on.
            Button(onClick = { screenModel.simuler(source, dest, valeur!!) }, enabled = valeur != null && valeur > 0 && !state.enCours) { Text("Simuler les frais") }
        }
        state.simulation?.let { sim ->
            item {
                Card(Modifier.fillMaxWidth()) {
                    Text("${sim.operateurSource} → ${sim.operateurDest} : frais ${gnf(sim.fraisTotal)}, reçu ${gnf(sim.montantNetDestinataire)}", Modifier.padding(12.dp))
                }
            }
            // Transfer needs the typed amount to equal the simulated one: simulate 10000, edit the
            // field to 12000, and the button greys out until the next simulation.
            item { Button(onClick = { showDialog.value = true }, enabled = valeur == sim.montant && !state.enCours) { Text("Transférer") } }
        }
        state.erreur?.let { item { Text(it, color = AppColors.current().error) } }
        state.derniere?.let { item { Text("Transfert ${it.reference} : ${it.statut}", fontWeight = FontWeight.Bold) } }
        item { Text("Historique", fontWeight = FontWeight.Bold) }
        // Lazy list keys must be unique, so history ids must not repeat.
        items(state.historique, key = { it.id }) { tx ->
            Text("${tx.reference} · ${tx.numeroSource} → ${tx.numeroDest} · ${gnf(tx.montantDest)}")
        }
    }
    // The dialog uses the same source, dest and valeur as the form, and an amount that no longer
    // parses is shown and sent as 0.
    if (showDialog.value) {
        // The dialog closes before the transfer is launched in the service's screenModelScope, so
        // its result arrives only through uiState.
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            title = { Text("Confirmer le transfert") },
            text = { Text("${gnf(valeur ?: 0)} de $source vers $dest") },
            confirmButton = {
                TextButton(onClick = {
                    showDialog.value = false
                    screenModel.screenModelScope.launch { screenModel.transfer(source, dest, valeur ?: 0) }
                }) { Text("Confirmer") }
            },
            dismissButton = { TextButton(onClick = { showDialog.value = false }) { Text("Annuler") } },
        )
    }
}
