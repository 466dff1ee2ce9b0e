/*
 * Lists the health record's entries that chargerCarnet loads. An error line comes first, then an
 * empty state once loading ends with nothing, then one card per entry. Every entry in state.carnet
 * is shown without filtering.
 */
package feature.sante.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.SanteViewModel
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.EmptyState
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** « Mes vaccins » (the Santé home's card): the vaccinations of the health record, with their doses and next dose. */
object SanteVaccinsScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<SanteViewModel>()
        val state by viewModel.uiState.collectAsState()
        // LaunchedEffect(Unit) reloads the record each time the screen enters composition, not on
        // recompositions.
        LaunchedEffect(Unit) { viewModel.chargerCarnet() }
        Scaffold(topBar = { AppTopBar(title = "Mes vaccins", onBack = { navigator.pop() }) }, containerColor = AppColors.current().background) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                state.error?.let { item { Text(it, color = AppColors.current().error) } }
                // The empty state waits until loading has finished, so it does not appear before
                // the first load returns.
                if (state.carnet.isEmpty() && !state.isLoading) item { EmptyState(title = "Aucun vaccin enregistré") }
                // Rows are keyed by entry id, which must be unique because LazyColumn rejects
                // duplicate keys.
                items(state.carnet.size, key = { state.carnet[it].id }) { i -> EntreeCarnetCard(state.carnet[i]) {} }
            }
        }
    }
}
