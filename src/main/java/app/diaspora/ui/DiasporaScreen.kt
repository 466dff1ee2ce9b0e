/*
 * Hosts the diaspora home screen as a Voyager screen. It reads the navigator from the composition,
 * injects DiasporaViewModel through Koin and collects its UI state, then hands all three to
 * DiasporaScreenContent inside the app scaffold.
 */
package app.diaspora.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.actions2.ScreenContentLambda
import app.presentation.DiasporaViewModel
import app.theme.AppColors
import app.ui.components.Scaffold
import org.koin.compose.koinInject

object DiasporaScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinInject<DiasporaViewModel>()
        val uiState = viewModel.uiState.collectAsState()
        // Keyed on the view model, so resetPosition runs when the screen enters composition and
        // runs again only if a different view model instance is injected.
        LaunchedEffect(viewModel) { viewModel.resetPosition() }

        Scaffold(
            topBar = { ScreenContentLambda(navigator, 23)(currentComposer, 0) },
            containerColor = AppColors.colors().background,
            content = { DiasporaScreenContent(viewModel = viewModel, navigator = navigator, uiState = uiState)(it) },
        )
    }

    /**
     * Any DiasporaScreen is equal to this one, and hashCode returns a fixed constant, so every
     * reference compares and hashes the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiasporaScreen) return false
        return true
    }

    override fun hashCode(): Int = -2306788

    override fun toString() = "DiasporaScreenImpl"
}
