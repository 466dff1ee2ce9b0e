/*
 * Shows the signed-in user's profile inside a scaffold, with the property navigation bar on top.
 * It gets an auth view model and the identity repository from Koin for this screen, collects both
 * state flows, and triggers one profile reload on first composition. The auth state chooses
 * between loading, error and the profile form. The identity state only feeds the form's
 * verification status and busy flag.
 */
package app.feature.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.presentation.IdentiteRepository
import app.auth.flow.AuthViewModel
import app.theme.AppColors
import app.immobilier.screens.ImmobilierNavContent
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

class ProfileScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val colors = AppColors.current()
        // koinScreenModel scopes both objects to this screen, so they survive recomposition and
        // are reused while the screen stays on the navigator stack.
        val viewModel: AuthViewModel = koinScreenModel()
        val identiteRepository: IdentiteRepository = koinScreenModel()
        val authState by viewModel.uiState.collectAsState()
        val identiteState by identiteRepository.state.collectAsState()
        // Survives recreation so the profile is not reloaded again
        var hasLoaded by rememberSaveable { mutableStateOf(false) }
        // Keyed on Unit, so it runs each time the screen enters composition; the saved flag
        // prevents a second reload after a configuration change or a restored process, when the
        // effect runs again.
        LaunchedEffect(Unit) {
            if (!hasLoaded) {
                hasLoaded = true
                viewModel.reload()
            }
        }
        Scaffold(
            containerColor = colors.primary,
            topBar = {
                ImmobilierNavContent(
                    navigator = navigator,
                    containerColor = colors.divider
                )
            }
        ) { paddingValues ->
            when {
                // The loading view appears only while no user is held, so a reload that already
                // has a user keeps the form visible.
                authState.user == null && authState.loading -> LoadingIndicator(
                    Modifier.padding(
                        paddingValues
                    )
                )
                // This error path uses retry rather than reload, and it falls back to a fixed
                // message when the state has no error text.
                authState.user == null -> ErrorMessage(
                    message = authState.error ?: "Impossible de charger le profil",
                    onRetry = viewModel::retry,
                    Modifier.padding(
                        paddingValues
                    )
                )
                else -> CheckboxLabel.ProfilForm(
                    modifier = Modifier.padding(paddingValues),
                    navigator = navigator,
                    user = authState.user!!,
                    identiteStatus = identiteState.status,
                    isBusy = identiteState.loading,
                    onLogout = { NavigateActionLambda(viewModel, navigator, 0).invoke() },
                    primary = colors.primary,
                    primaryDeep = colors.primaryDeep,
                    accent = colors.accent,
                    surface = colors.surface,
                    onSurface = colors.onSurface,
                    onSurfaceMuted = colors.onSurfaceMuted,
                    divider = colors.divider
                )
            }
        }
    }
}
