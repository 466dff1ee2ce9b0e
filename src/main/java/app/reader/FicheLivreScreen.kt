/*
 * Shows the detail page of one book given by its slug, loading it through the injected
 * LivresHandler and drawing the top bar and content from the collected state.
 */
package app.reader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject

data class FicheLivreScreen(val slug: String, private val couverture: String?) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinInject<LivresHandler>()
        val state by viewModel.state.collectAsState()

        // Keyed on slug, so the load runs on first composition and again only when the slug
        // changes, not on every recomposition.
        LaunchedEffect(slug) { viewModel.chargerLivre(slug) }

        app.ui.components.Scaffold(
            topBar = { FicheLivreTopBar(navigator, state) },
            containerColor = app.theme.AppColors.current().background,
        ) { padding ->
            FicheLivreContenu(state, navigator, padding)
        }
    }
}
