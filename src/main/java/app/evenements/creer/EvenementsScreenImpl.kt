/*
 * Hosts the event screen: it takes the navigator from the composition and the view model from
 * Koin, collects the view model state, and hands all three plus the scaffold's inner padding to
 * Effect for the body.
 */
package app.evenements.creer

import app.presentation.EvenementViewModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import feature.wallet.screens.ScreenContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.theme.AppColors
import app.ui.components.Scaffold
import org.koin.compose.koinInject

data object EvenementsScreenImpl : Screen {
    @Composable
    override fun Content() {
        // Throws if the screen is shown outside a Voyager navigator.
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinInject<EvenementViewModel>()
        // The State itself is handed on, not its current value.
        val uiState = viewModel.state.collectAsState()

        Scaffold(
            topBar = { ScreenContent(navigator, 12).invoke(currentComposer, 0) },
            floatingActionButton = { EvenementsFab(navigator) },
            containerColor = AppColors.current.background
        ) {
            Effect(viewModel, uiState, navigator, it)
        }
    }
}
