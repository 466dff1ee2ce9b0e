/*
 * Shows the dossier of a builder mission as a lazily built list of cards, one per node. It asks
 * MissionsViewModel to load the dossier for missionId and reads it back from the model's uiState.
 * Until the dossier arrives it shows a loader, or an error with a retry when loading failed. Each
 * card shows the node's label, then a line joining its state, formatted amount and due date, then
 * its optional detail. This class is not a Screen itself: whoever shows it must call Content
 * inside a Voyager Navigator.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.presentation.MissionsViewModel
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.ScreenScaffold
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** The dossier of a mission composed with the builder ([missionId]): its nodes, each with its state, amount and due date. */
class MissionsDossierContent(private val missionId: String) {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The model is taken from Koin for the navigator's top screen. Its lifetime, and any
        // sharing with other code on that screen, follow that screen.
        val viewModel = navigator.lastItem.koinScreenModel<MissionsViewModel>()
        val state by viewModel.uiState.collectAsState()
        // Keyed on missionId, the load runs again whenever the id changes, and not on plain
        // recompositions.
        LaunchedEffect(missionId) { viewModel.loadDossier(missionId) }
        val dossier = state.dossier
        ScreenScaffold(title = dossier?.titre ?: "Dossier mission", onBack = { navigator.pop() }) { padding ->
            when {
                // The !! rests on this branch's own check that error is not null in the same state
                // value.
                dossier == null && state.error != null -> ErrorMessage(state.error!!, { viewModel.loadDossier(missionId) }, Modifier.padding(padding))
                dossier == null -> LoadingIndicator(Modifier.fillMaxSize().padding(padding))
                else -> LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Rows are keyed by each node's cle, which LazyColumn requires to be unique
                    // within the dossier.
                    items(dossier.noeuds, key = { it.cle }) { noeud ->
                        ClickableCard(modifier = Modifier.fillMaxWidth()) {
                            Text(noeud.libelle, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
                            // Null parts are dropped before joining. A node with a state and a due
                            // date but no amount reads "state · due date".
                            Text(listOfNotNull(noeud.etat, noeud.montant?.let { formatPrice(it) }, noeud.echeance).joinToString(" · "), color = AppColors.current().textTertiary)
                            // The detail line appears only when the node has one.
                            noeud.detail?.let { Text(it) }
                        }
                    }
                }
            }
        }
    }
}
