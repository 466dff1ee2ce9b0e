/*
 * Shows the user's orders from the shared marketplace view model's state. Entering the screen asks
 * the model to load them, and the list redraws each time uiState emits. Tapping a row pushes that
 * order's CommandeDetailScreen. With no orders, the screen shows the state's error, or a fallback
 * text when there is none.
 */
package marketplace.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.ui.components.EmptyState
import app.ui.components.formatMontant
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import marketplace.MarketplaceViewModel

/** « Mes commandes » du Marché : les commandes de l'utilisateur ; chacune ouvre son détail. */
class MarcheCommandesContent {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // Takes the screen model from the navigator's top screen, so this content shares whatever
        // MarketplaceViewModel that screen holds.
        val viewModel: MarketplaceViewModel = navigator.lastItem.koinScreenModel()
        val state by viewModel.uiState.collectAsState()
        // Keyed on Unit, so the load runs once each time this content enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { viewModel.chargerCommandes() }
        Scaffold(
            topBar = { MarketplaceTopBar("Mes commandes", navigator, { navigator.pop() }) },
            containerColor = appColors().background,
        ) { padding ->
            if (state.commandes.isEmpty()) {
                // An error is only visible while the list is empty; with orders already in state,
                // it is not shown.
                EmptyState(state.erreur ?: "Aucune commande", Modifier.padding(padding))
            } else {
                LazyColumn(Modifier.padding(padding)) {
                    // Rows are keyed by order id, so ids must differ within the list.
                    items(state.commandes, key = { it.id }) { c ->
                        Column(Modifier.fillMaxWidth().clickable { navigator.push(CommandeDetailScreen(c.id)) }.padding(16.dp)) {
                            Text(c.boutique ?: "Commande ${c.id}", fontWeight = FontWeight.Bold)
                            Text("${c.statut} · ${formatMontant(c.montantTotal)}")
                        }
                    }
                }
            }
        }
    }
}
