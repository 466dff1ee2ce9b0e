package app.reader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.coroutines.flow.update
import org.koin.compose.koinInject

/**
 * The books' catalogue opened on a search: the library's page with [recherche] as its search text
 * and [filtres] as its category (the compiled load effect `ScreenModelLoadEffect` reads both).
 */
data class SearchResultsScreen(@JvmField val recherche: String, @JvmField val filtres: String? = null) : Screen {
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
