/*
 * Renders the transfer history from a DiasporaUiState held in Compose state and picks one of four
 * views: a loader, an error with retry, an empty state that opens DiasporaSendScreen, or a lazy
 * list of transfers. Each row writes the tapped transfer into the shared selectedState. Each row
 * also gets two TransferActionCallback objects that launch view-model work for that transfer.
 */
package app.diaspora.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.DiasporaUiState
import app.presentation.DiasporaViewModel
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.TransfertDiaspora

// ─── Contenu Historique ───────────────────────────────────────────────────────

class DiasporaHistoryContent(
    private val viewModel: DiasporaViewModel,
    private val navigator: Navigator,
    private val historyState: State<DiasporaUiState>,
    private val selectedState: MutableState<TransfertDiaspora?>,
) {
    @Composable operator fun invoke(paddingValues: PaddingValues) {
        val s = historyState.value

        // The branches are tried in order, and the loader and error views both need an empty list.
        // So a reload or an error while transfers are already shown keeps the list on screen.
        when {
            s.chargement && s.transferts.isEmpty() -> LoadingIndicator("Chargement...")

            s.erreur != null && s.transferts.isEmpty() -> {
                val message = s.erreur
                // This is remembered with viewModel as its key, so the same retry object is reused
                // across recompositions and is rebuilt only when the view model changes.
                val retry = remember(viewModel) { CartePositionController(viewModel, 0) }
                ErrorMessage(
                    message = message ?: "Erreur",
                    onRetry = retry,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                )
            }

            s.transferts.isEmpty() -> {
                // This is keyed on navigator, so the click lambda keeps its identity until the
                // navigator changes.
                val onAction: () -> Unit = remember(navigator) { { navigator.push(DiasporaSendScreen) } }
                EmptyState(
                    title = "Aucun transfert",
                    message = "Vos transferts envoyés apparaîtront ici",
                    actionLabel = "Envoyer de l'argent",
                    onAction = onAction,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                )
            }

            else -> LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Items are keyed by transfer id, so ids must be unique within the list, because a
                // duplicate key makes the lazy list throw.
                items(
                    items = s.transferts,
                    key = { it.id },
                    contentType = { "TransfertDiasporaItem" },
                ) { tr ->
                    TransfertDiasporaItem(
                        transfert = tr,
                        onCliClick = { selectedState.value = tr },
                        onRetourner = TransferActionCallback(viewModel, tr, 0),
                        onReessayer = TransferActionCallback(viewModel, tr, 1),
                    )
                }
            }
        }
    }
}
