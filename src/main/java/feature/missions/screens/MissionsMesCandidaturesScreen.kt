/*
 * Shows the user's sent applications. On first composition it asks MissionsViewModel to load them,
 * then renders mesCandidaturesState through BibliothequeState as a loading indicator, an error
 * with retry, an empty message or a list of cards. Each card either opens the offer's detail
 * screen or asks the view model to withdraw that application. The screen recomposes from each new
 * value the state flow emits.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AppTopBar
import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.presentation.MissionsViewModel

/**
 * Écran "Mes candidatures" : suivi des candidatures envoyées.
 */
class MissionsMesCandidaturesScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The view model comes from Koin through Voyager's screen-model lookup for this screen.
        val viewModel = koinScreenModel<MissionsViewModel>()
        val mesCandidaturesState by viewModel.mesCandidaturesState.collectAsState()

        // Keyed on Unit, the load runs once when the screen enters composition, not on each
        // recomposition; retry calls the same load again.
        LaunchedEffect(Unit) {
            viewModel.loadMesCandidatures()
        }

        // Back in the top bar pops this screen off the navigator stack.
        Scaffold(topBar = { AppTopBar(title = "Mes candidatures", onBack = { navigator.pop() }) }, containerColor = AppColors.current().background) { padding ->
            BibliothequeState(
                etat = mesCandidaturesState,
                modifier = Modifier.fillMaxSize().padding(padding),
                onRetry = { viewModel.loadMesCandidatures() },
            ) { candidatures ->
                if (candidatures.isEmpty()) {
                    // A successful load with no items gets this message, which is kept apart from
                    // the loading indicator.
                    BibliothequeEtatVide {
                        Text(
                            text = "Aucune candidature envoyée",
                            style = MaterialTheme.typography.titleMedium,
                            color = AppColors.current().textPrimary,
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = "Envoyez une candidature depuis l'onglet Offres CNAMS pour la voir ici.",
                            style = MaterialTheme.typography.bodySmall,
                            color = AppColors.current().textTertiary,
                            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                        )
                    }
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Keying by application id keeps each card's identity when items change. A
                        // click navigates by offreId, the offer, while withdrawal passes the
                        // application's own id.
                        items(candidatures, key = { it.id }) { candidature ->
                            CarteCandidatureEnvoyee(
                                mission = candidature,
                                onClick = { navigator.push(MissionsOffreDetailScreen(candidature.offreId)) },
                                onRetire = { viewModel.retirerCandidature(candidature.id) },
                            )
                        }
                    }
                }
            }
        }
    }
}
