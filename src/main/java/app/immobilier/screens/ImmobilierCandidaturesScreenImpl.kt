/*
 * Shows the real-estate applications screen and starts loading applications once, when the screen
 * first composes. It reads the navigator and the theme colours and gets an ImmobilierViewModel
 * tied to this screen. The Scaffold puts ScreenContent in the top bar. It hands the collected
 * state, the view model and the colours to ImmobilierCandidaturesContent, which draws inside the
 * scaffold padding.
 */
package app.immobilier.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.getScreenModel
import cafe.adriel.voyager.navigator.currentOrThrow
import app.feature.immobilier.ImmobilierViewModel
import app.theme.AppColors

/**
 * Écran des candidatures immobilières.
 */
class ImmobilierCandidaturesScreenImpl : Screen {

    @Composable
    override fun Content() {
        val navigator = cafe.adriel.voyager.navigator.LocalNavigator.currentOrThrow
        // Each colour comes from its own AppColors.current() call, read during composition.
        val background = AppColors.current().background
        val primary = AppColors.current().primary
        val surface = AppColors.current().surface
        val onSurface = AppColors.current().onSurface
        val error = AppColors.current().error
        val outline = AppColors.current().outline

        val viewModel: ImmobilierViewModel = getScreenModel()
        // The State object itself is passed on, not its value, so reads happen inside
        // ImmobilierCandidaturesContent.
        val state = viewModel.uiState.collectAsState()

        // Charger les candidatures au montage
        LaunchedEffect(Unit) {
            viewModel.loadCandidatures()
        }

        // The same navigator drives the top bar.
        Scaffold(
            topBar = {
                ScreenContent(navigator)
            },
            containerColor = background,
        ) { innerPadding ->
            ImmobilierCandidaturesContent(
                innerPadding = innerPadding,
                state = state,
                viewModel = viewModel,
                primary = primary,
                onSurface = onSurface,
                surface = surface,
                error = error,
                outline = outline,
            )
        }
    }
}
