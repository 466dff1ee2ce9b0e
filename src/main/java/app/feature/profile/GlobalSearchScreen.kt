/*
 * Shows global search as a Voyager screen: it gets the navigator and a Koin-provided
 * GlobalSearchViewModel, collects the model's uiState, and passes them to SearchTopBar and
 * SearchResultsContent inside a Scaffold in the theme's background colour.
 */
package app.feature.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.theme.AppColors
import app.presentation.GlobalSearchViewModel

/**
 * Global search screen.
 */
object GlobalSearchScreen : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // currentOrThrow throws when no Navigator is present, so this screen must be shown through
        // one.
        val navigator = LocalNavigator.currentOrThrow

        val vm = koinScreenModel<GlobalSearchViewModel>()
        // Each new uiState value recomposes the results with it.
        val state by vm.uiState.collectAsState()
        val bg = AppColors.current().background

        Scaffold(
            containerColor = bg,
            topBar = { SearchTopBar(navigator = navigator) }
        ) { padding ->
            SearchResultsContent(padding = padding, state = state, vm = vm, navigator = navigator)
        }
    }
}
