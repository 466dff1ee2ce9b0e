/*
 * Renders the incidents screen for the user's leases from one snapshot of IncidentsUiState:
 * banners, then either the incident-reporting dialog or a button that opens it, a status filter,
 * and finally a loading indicator, an empty state or the incident rows. The caller owns the shared
 * MutableState holders. showDialog switches between the dialog and the button, selectedStatut
 * narrows the list, and selectedIncident records which incident's thread was opened. User actions
 * are forwarded to the screen model through signalerIncident, evaluer and ouvrirFil.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.coroutines.IncidentRow
import app.coroutines.IncidentsList
import app.feature.immobilier.IncidentItem
import app.feature.immobilier.IncidentScreenModel
import app.feature.immobilier.IncidentsUiState
import app.ui.components.AppButtons
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import feature.wallet.screens.ErrorBanner
import feature.wallet.screens.InfoBanner
import com.brivaro.app.domain.immobilier.STATUTS_INCIDENT
import com.brivaro.app.domain.immobilier.libelleImmo

/**
 * Holds references to state owned by the caller, so every write here (dialog flag, filter,
 * selected incident) is visible to that caller and triggers recomposition.
 */
internal class IncidentsImmobilierContent(
    private val viewModel: IncidentScreenModel,
    private val uiState: State<IncidentsUiState>,
    private val showDialog: MutableState<Boolean>,
    private val selectedStatut: MutableState<String?>,
    private val selectedIncident: MutableState<IncidentItem?>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading uiState.value inside the composable subscribes this content to state changes, so
        // a new state from the model recomposes the whole column.
        val state = uiState.value
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            state.errorMessage?.let { ErrorBanner(it) }
            state.infoMessage?.let { InfoBanner(it) }

            // Only active or disputed leases can receive a new incident
            val baux1 = state.baux.filter { it.statut == "actif" || it.statut == "litige" }
            // The dialog replaces the button while it is open. Both the dismiss callback and the
            // submit callback reset showDialog. Submit closes the dialog right after calling
            // signalerIncident, without waiting for its outcome.
            if (showDialog.value) {
                IncidentsList(
                    baux1,
                    state.canSignal,
                    { showDialog.value = false },
                    { bailId, description -> viewModel.signalerIncident(bailId, description); showDialog.value = false }
                )
            } else if (baux1.isNotEmpty()) {
                AppButtons.PrimaryButton(
                    text = "Signaler un incident",
                    onClick = { showDialog.value = true },
                    hasSpotlight = true
                )
            }

            StatutFilter(
                statuts = STATUTS_INCIDENT,
                selected = selectedStatut.value,
                onSelect = { selectedStatut.value = it },
                includeAll = true
            )

            // A null filter keeps every incident. With "x" selected, only incidents whose
            // incident.statut equals "x" remain.
            val filtered = state.incidents.filter { item -> selectedStatut.value == null || item.incident.statut == selectedStatut.value }
            // Branch order matters: the loading indicator appears only while no incidents are held
            // yet, so a reload keeps the existing list on screen. Both empty states are skipped
            // whenever an info message is present.
            if (state.isLoading && state.incidents.isEmpty()) {
                LoadingIndicator(message = "Chargement des incidents…")
            } else if (state.baux.isEmpty() && state.infoMessage == null) {
                EmptyState(icon = Icons.Outlined.Build, title = "Aucun bail", description = "Les incidents se signalent sur un bail : vous n'en avez pas encore.")
            } else if (filtered.isEmpty() && state.infoMessage == null) {
                // The title uses the label for the selected code from STATUTS_INCIDENT. The
                // orEmpty only satisfies the type, since this branch runs with a non-null
                // selection.
                EmptyState(icon = Icons.Outlined.Build, title = if (selectedStatut.value == null) "Aucun incident" else "Aucun incident « ${libelleImmo(STATUTS_INCIDENT, selectedStatut.value.orEmpty())} »")
            } else {
                for (incident in filtered) {
                    // Each lambda captures its own incident. The thread action calls ouvrirFil
                    // before storing the incident in selectedIncident.
                    IncidentRow(incident = incident, state = state, onEvaluate = { n -> viewModel.evaluer(incident, n) }, onRunFilAction = { viewModel.ouvrirFil(incident); selectedIncident.value = incident })
                }
            }
        }
    }
}
