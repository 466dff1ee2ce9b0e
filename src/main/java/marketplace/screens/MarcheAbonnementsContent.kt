/*
 * Builds the « Abonnements » tile from `SubscriptionViewModel`'s state. It shows the products
 * predicted to need buying again, each with a postpone button, and then each basket as a card. A
 * card lists its active articles with remove buttons and ends with a pause or resume button. Each
 * button calls one view model method with the ids it needs, and the result comes back through
 * `uiState`, which recomposes the list. The top bar's add icon goes through a remembered
 * navigation action.
 */
package marketplace.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.reader.BookNavigationAction
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.composants.Carte
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.Scaffold
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject
import subscription.SubscriptionViewModel

/** Home tile « Abonnements »: the restock predictions (postpone) and the baskets (pause, resume, remove an article); its top bar opens a new basket. */
class MarcheAbonnementsContent {
    /**
     * This class is not a Voyager `Screen`; whatever hosts it calls `Content` itself.
     */
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // Obtained with `koinInject`, not a screen model, so its lifetime follows its Koin
        // definition rather than this screen.
        val viewModel = koinInject<SubscriptionViewModel>()
        val state by viewModel.uiState.collectAsState()
        // Keyed on the view model instance, so the load runs again only if a different instance is
        // injected.
        LaunchedEffect(viewModel) { viewModel.charger() }
        // Remembered per navigator, so recompositions reuse one action object. It is passed as the
        // icon button's `onClick`.
        val nouveau = remember(navigator) { BookNavigationAction(navigator, 29) }
        Scaffold(topBar = { AppTopBar("Abonnements", onBack = { navigator.pop() }, actions = { IconButton(onClick = nouveau, content = AbonnementsTopBarContent.content) }) }) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The error row comes before both sections and appears only when there is an
                // error.
                state.errorMessage?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
                // The header is shown even when there are no predictions.
                item { Text("À racheter bientôt", fontWeight = FontWeight.SemiBold) }
                // The "p-" prefix keeps prediction keys apart from basket keys in the same lazy
                // list. For example, product "42" gets the key "p-42", while a basket "42" keeps
                // "42"; a repeated key would make the list throw.
                items(state.predictions, key = { "p-" + it.produitId }) { p ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A missing expected date leaves empty parentheses at the end of the line.
                        Text("${p.produitNom} · ${p.libelleUrgence} (${p.prochaineAchatPrevu.orEmpty()})", Modifier.weight(1f))
                        // Postponing goes by product id, not by basket.
                        TextButton(onClick = { viewModel.reporter(p.produitId) }) { Text("Reporter") }
                    }
                }
                item { Text("Mes paniers", fontWeight = FontWeight.SemiBold) }
                // Baskets are keyed by their own id; two baskets with the same id would clash in
                // the list.
                items(state.abonnements, key = { it.id }) { ab ->
                    Carte(Modifier.fillMaxWidth()) {
                        Text("${ab.titre} · tous les ${ab.frequenceJours} jours", color = AppColors.current().textPrimary)
                        // The articles are plain rows inside the card, not lazy items, so each
                        // basket composes all of its articles.
                        ab.articlesActifs.forEach { a ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text("${a.produitNom} × ${a.quantite}", Modifier.weight(1f))
                                // Removal needs both the basket id and the article id, since
                                // articles are addressed within their basket.
                                TextButton(onClick = { viewModel.retirerArticle(ab.id, a.id) }) { Text("Retirer ${a.produitNom}") }
                            }
                        }
                        // As on the detail screen, any status other than "actif" offers «
                        // Reprendre ».
                        if (ab.statut == "actif") TextButton(onClick = { viewModel.pause(ab.id) }) { Text("Mettre en pause") }
                        else TextButton(onClick = { viewModel.reprendre(ab.id) }) { Text("Reprendre") }
                    }
                }
            }
        }
    }
}
