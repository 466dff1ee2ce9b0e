/*
 * Shows the body of the consultations screen within the scaffold's padding. It picks one of four
 * views from the current ConsultationsState: a loading indicator, an error with retry, an empty
 * placeholder, or a scrolling list of consultation items. The state is read from a Compose State
 * the caller owns, so this body recomposes whenever the view model publishes a change. Retry,
 * cancel and rating actions go back to SanteViewModel. Opening a video only writes to the caller's
 * MutableState holders.
 */
package feature.sante.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.ConsultationsState
import app.presentation.SanteViewModel
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator

/**
 * Holds the view model and the state holders created by the screen. A new instance is cheap
 * because it only keeps references, and invoke must be called from composition.
 */
internal class ConsultationsContent(
    private val viewModel: SanteViewModel,
    private val consultationsState: State<ConsultationsState>,
    private val selectedConsultation: MutableState<String?>,
    private val selectedIndex: MutableState<Int>,
    private val searchQuery: MutableState<String>
) {
    @Composable
    operator fun invoke(padding: androidx.compose.foundation.layout.PaddingValues) {
        val state by consultationsState
        // Branch order decides priority: while isLoading is true the indicator wins even if an
        // error is set. An error is checked before emptiness, so a failed load with an empty list
        // shows the retry message rather than "Aucune consultation".
        when {
            state.isLoading -> LoadingIndicator(modifier = Modifier.fillMaxSize().padding(padding))
            state.error != null -> ErrorMessage(
                message = state.error ?: "Erreur",
                onRetry = { viewModel.loadConsultations() },
                modifier = Modifier.fillMaxSize().padding(padding)
            )
            state.consultations.isEmpty() -> EmptyState(
                modifier = Modifier.fillMaxSize().padding(padding),
                icon = Icons.Filled.LocalHospital,
                title = "Aucune consultation",
                subtitle = "Réservez votre première téléconsultation depuis l'annuaire des médecins."
            )
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each consultation becomes one ConsultationItem, and its callbacks forward the
                // tapped consultation to the view model.
                items(state.consultations) { c ->
                    ConsultationItem(
                        consultation = c,
                        onCancel = { viewModel.cancelConsultation(it) },
                        onShowVideo = {
                            selectedConsultation.value = it.scheduledAt ?: ""
                            selectedIndex.value = 4
                        },
                        navigator = null,
                        onRate = { consultation, note, commentaire -> viewModel.noterConsultation(consultation.id, note, commentaire) }
                    )
                }
            }
        }
    }
}
