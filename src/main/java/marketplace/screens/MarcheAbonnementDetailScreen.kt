/*
 * Shows one basket by asking `SubscriptionViewModel` to load every basket, then picking the one
 * whose id matches. Until that basket is in the state, the title falls back to a default, and
 * there is no subtitle, article list or action button. Pause and resume are sent to the view model
 * with this screen's id, and the updated basket comes back through `uiState`.
 */
package marketplace.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import subscription.SubscriptionViewModel

/** One recurring basket ([id]): its frequency and status, its articles, pause or resume. */
class MarcheAbonnementDetailScreen(private val id: String) : Screen {
    /**
     * Including the id in the key gives screens for different baskets distinct identities in the
     * navigator.
     */
    override val key = "MarcheAbonnementDetailScreen/$id"

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<SubscriptionViewModel>()
        val state by viewModel.uiState.collectAsState()
        // Runs the load when the screen enters composition or the id changes; it reloads the whole
        // list, not just this basket.
        LaunchedEffect(id) { viewModel.charger() }
        // A basket missing from the loaded list, whether not yet loaded or no longer there, leaves
        // `abonnement` null.
        val abonnement = state.abonnements.firstOrNull { it.id == id }
        // Known codes become French labels. An unknown code is shown as it stands, for example
        // "suspendu" stays "suspendu", and no basket gives null.
        val statut = when (abonnement?.statut) { "actif" -> "Actif"; "pause" -> "En pause"; "annule" -> "Annulé"; else -> abonnement?.statut }
        // For a basket every 7 days with status "actif", the subtitle reads "Tous les 7 jours ·
        // Actif".
        Scaffold(topBar = {
            AppTopBar(abonnement?.titre ?: "Abonnement", subtitle = abonnement?.let { "Tous les ${it.frequenceJours} jours · $statut" }, onBack = { navigator.pop() })
        }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Any error is shown above the articles, and the basket stays visible below it.
                state.errorMessage?.let { Text(it, color = AppColors.current().error) }
                // Only the active articles are listed, each as name × quantity.
                abonnement?.articlesActifs?.forEach { a -> Text("${a.produitNom} × ${a.quantite}", color = AppColors.current().textPrimary) }
                // Only "actif" offers pause. Every other status, including "annule", offers «
                // Reprendre ». With no basket, neither button appears.
                if (abonnement?.statut == "actif") TextButton(onClick = { viewModel.pause(id) }) { Text("Mettre en pause") }
                else if (abonnement != null) TextButton(onClick = { viewModel.reprendre(id) }) { Text("Reprendre") }
            }
        }
    }
}
