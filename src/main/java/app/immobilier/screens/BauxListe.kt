/*
 * Builds the « Mes baux » screen: a top bar whose tabs choose the status filter, a scrolling body
 * that shows a spinner, an empty state or one card per lease from an already-filtered list, and a
 * loader that writes the fetch's outcome into the view model's state flow. The caller owns the
 * filter index and passes it to both the tabs and the body, so the empty message matches the
 * chosen tab. BauxEffect fills the state the body reads, raising chargement first so the spinner
 * can show while the list is still empty.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.feature.immobilier.BauxImmoViewModel
import app.feature.immobilier.BauxUiState
import app.network.SuccessResult
import app.result.errorMessage
import app.mapping.BailStatusColors
import app.ui.components.AppTopBar
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.ui.components.TabSelector
import cafe.adriel.voyager.navigator.Navigator
import feature.wallet.screens.ErrorBanner
import com.brivaro.app.data.immobilier.Bail
import kotlinx.coroutines.flow.update

/** The top of « Mes baux »: title, back, and the running / ended tabs. */
@Composable
fun BauxTopBar(statusFilter: Int, onStatusFilterChange: (Int) -> Unit, navigator: Navigator) {
    Column {
        AppTopBar(title = "Mes baux", subtitle = "Bailleur ou locataire", onBack = { navigator.pop() })
        // statusFilter is the tab index: 0 is « En cours », 1 « Terminés », which is how
        // BauxContent picks its empty-state wording.
        TabSelector(statusFilter, listOf("En cours", "Terminés"), onStatusFilterChange)
    }
}

/** The leases of the tab chosen, or the state of their loading. */
@Composable
fun BauxContent(padding: PaddingValues, listeFiltree: List<Bail>, uiState: BauxUiState, statusFilter: Int, navigator: Navigator) {
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        uiState.erreur?.let { ErrorBanner(it) }
        when {
            // The spinner replaces the list only on a first load; when leases are already held, a
            // reload keeps showing them.
            uiState.chargement && uiState.baux.isEmpty() -> LoadingIndicator()
            // With an error the banner above already shows, so the empty state is skipped; with an
            // error and no leases, the else branch iterates an empty list and nothing more
            // appears.
            listeFiltree.isEmpty() && uiState.erreur == null ->
                EmptyState(title = if (statusFilter == 0) "Aucun bail en cours" else "Aucun bail terminé", subtitle = "Vos baux, comme bailleur ou locataire, apparaissent ici.")
            else -> listeFiltree.forEach { bail ->
                BailStatusColors.bailCard(bail, bail.role == "bailleur", onClick = { navigator.push(BailDetailScreen(bail.id)) })
            }
        }
    }
}

/** A status badge: [libelle] in [couleur]. */
@Composable
fun BadgeStatut(libelle: String, couleur: Color) {
    Text(libelle, color = couleur)
}

/** Loads my leases into [viewModel]'s state. */
suspend fun BauxEffect(viewModel: BauxImmoViewModel) {
    // Clears the previous error and raises the loading flag before the call, so the old banner
    // disappears and the spinner shows while waiting.
    viewModel.state.update { it.copy(chargement = true, erreur = null) }
    val result = viewModel.repository.mesBaux()
    viewModel.state.update {
        // On success the held list is replaced whole; on failure the leases held before stay and
        // only the error message is set.
        if (result is SuccessResult) it.copy(baux = result.data, chargement = false) else it.copy(chargement = false, erreur = result.errorMessage)
    }
}
