package app.reader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.coroutines.flow.update
import org.koin.compose.koinInject

/** The books' catalogue opened on a search: the library's page with [recherche] as its search text. */
data class SearchResultsScreen(val recherche: String) : Screen {
    @Composable
    override fun Content() {
        val viewModel = koinInject<LivresService>()
        // Set before the library's first load, which then searches for it; a catalogue already
        // loaded is searched again.
        LaunchedEffect(recherche) {
            viewModel.state.update { it.copy(recherche = recherche) }
            if (viewModel.initialized) viewModel.chargerLivres()
        }
        BibliothequeLivresScreen.Content()
    }
}
