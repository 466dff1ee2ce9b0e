/*
 * Shows one shop's page. Entering it asks the marketplace view model to load the shop by id. The
 * page then shows the name once the state's shop matches that id, an error with a retry, or a
 * loading indicator.
 */
package marketplace.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import marketplace.MarketplaceViewModel

/** A shop's page (`GET /marche/boutiques/{id}`), opened from a map object of type « boutique ». */
data class MarketplaceDetailScreen(val boutiqueId: String) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<MarketplaceViewModel>()
        val state by viewModel.uiState.collectAsState()
        // The state keeps one shop at a time; a shop with another id, e.g. the previously opened
        // one, is treated as absent.
        val boutique = state.boutique?.takeIf { it.id == boutiqueId }

        // Reloads whenever boutiqueId changes, not on each recomposition.
        LaunchedEffect(boutiqueId) { viewModel.chargerBoutique(boutiqueId) }

        Scaffold(
            containerColor = AppColors.palette().background,
            topBar = { AppTopBar(title = boutique?.nom ?: "Boutique", onBack = { navigator.pop() }) },
        ) { padding ->
            Column(Modifier.padding(padding).padding(16.dp)) {
                // Checked in order, so a matching shop hides any error. Any erreur left in state
                // while the shop is absent shows the error rather than the spinner.
                when {
                    boutique != null -> Text(boutique.nom, style = MaterialTheme.typography.headlineSmall)
                    state.erreur != null -> ErrorMessage(state.erreur!!, onRetry = { viewModel.chargerBoutique(boutiqueId) })
                    else -> LoadingIndicator()
                }
            }
        }
    }
}
