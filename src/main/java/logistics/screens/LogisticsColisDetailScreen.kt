/*
 * Shows one parcel's details by its id: on entry it asks a LogisticsViewModel for the parcel and a
 * ReglementColisViewModel for its payments, then redraws as either state changes. While no parcel
 * is held it shows a loading, error or empty view. Once a parcel is held it shows the status, a
 * payment card when advance payment is required but not validated, a cancel button for a few
 * statuses, and the tracking entries.
 */
package logistics.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.SecondaryButton
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.logistics.vivant
import com.brivaro.app.feature.logistics.ReglementColisViewModel
import com.brivaro.app.feature.logistics.screens.ColisReglementScreen
import app.presentation.LogisticsViewModel

/**
 * Holds only the parcel id; everything else comes from the two view models.
 */
class LogisticsColisDetailScreen(
    private val colisId: String,
) : Screen {
    /**
     * Opt-in is needed because TopAppBar is an experimental Material3 API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // currentOrThrow throws if this screen is composed outside a Voyager navigator.
        val navigator = LocalNavigator.currentOrThrow
        // koinScreenModel scopes the view model to this screen, so it and its state survive
        // recomposition.
        val viewModel = koinScreenModel<LogisticsViewModel>()
        val uiState by viewModel.uiState.collectAsState()
        val reglementViewModel = koinScreenModel<ReglementColisViewModel>()
        // Each emission of either state flow recomposes the whole content.
        val paiementsState by reglementViewModel.uiState.collectAsState()

        // Keyed on colisId, so both loads run once when the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(colisId) {
            viewModel.loadColisDetail(colisId)
            reglementViewModel.loadPaiements(colisId)
        }

        // The parcel is read once per recomposition, and the three fallback branches below only
        // apply while it is null. So a reload that sets isLoading or an error while a parcel is
        // held keeps the details on screen.
        val colis = uiState.colis
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Détail du colis") },
                    navigationIcon = {
                        IconButton(onClick = { navigator.pop() }) {
                            // The description is what accessibility services read for the back
                            // icon.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour")
                        }
                    },
                )
            },
            containerColor = AppColors.palette().background,
        ) { padding ->
            if (uiState.isLoading && colis == null) {
                LoadingIndicator(modifier = Modifier.fillMaxSize().padding(padding))
            } else if (uiState.error != null && colis == null) {
                // Retry reloads only the parcel detail; the payments list is not requested again.
                ErrorMessage(
                    message = uiState.error ?: "Colis introuvable",
                    onRetry = { viewModel.loadColisDetail(colisId) },
                    modifier = Modifier.fillMaxSize().padding(padding),
                )
            } else if (colis == null) {
                // Reached when the parcel is null but the state is neither loading nor carrying an
                // error.
                EmptyState(
                    message = "Colis introuvable",
                    modifier = Modifier.fillMaxSize().padding(padding),
                )
            } else {
                // The Scaffold insets are applied before scrolling and the 16dp after it, so the
                // inner padding scrolls with the content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    ClickableCard(modifier = Modifier.fillMaxWidth()) {
                        // The status is shown as its raw string, with no mapping to a label.
                        Text("Statut : ${colis.statut}")
                    }

                    // Paiement exigé d'avance et pas encore validé
                    if (colis.paiementObligatoireAvance && !colis.paiementValide) {
                        // Takes the first payment whose vivant is true. If the list is empty or
                        // none match, the text reads "Aucun paiement en cours".
                        val paiementEnCours = paiementsState.paiements.firstOrNull { it.vivant }
                        ClickableCard(modifier = Modifier.fillMaxWidth()) {
                            Text("Paiement à régler", fontWeight = FontWeight.SemiBold)
                            Text(
                                if (paiementEnCours != null) {
                                    "Paiement en cours de traitement"
                                } else {
                                    "Aucun paiement en cours"
                                },
                            )
                            // The payment page asks a payment not yet made again from the wallet.
                            SecondaryButton(text = "Régler le paiement", onClick = { navigator.push(ColisReglementScreen(colisId)) })
                        }
                    }

                    // Cancelling is offered only for the statuses "cree", "en_attente_paiement"
                    // and "paye"; any other value hides the button.
                    if (listOf("cree", "en_attente_paiement", "paye").contains(colis.statut)) {
                        // The click only calls annulerColis; how the screen updates afterwards
                        // depends on what that call puts in uiState.
                        SecondaryButton(
                            text = "Annuler le colis",
                            onClick = { viewModel.annulerColis(colisId) },
                        )
                    }

                    // The heading and the lines are skipped together when there are no tracking
                    // entries.
                    if (uiState.trackingEntries.isNotEmpty()) {
                        Text(
                            text = "Suivi",
                            color = AppColors.palette().textPrimary,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // One TrackingLine is drawn per entry, in list order.
                        uiState.trackingEntries.forEach { entry ->
                            TrackingLine(entry)
                        }
                    }
                }
            }
        }
    }
}
