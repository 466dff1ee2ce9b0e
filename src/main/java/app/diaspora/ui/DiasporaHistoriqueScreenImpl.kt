/*
 * Shows the history of diaspora send requests. It takes a DiasporaViewModel from the current Koin
 * scope, asks it once to load the history, and passes the collected UI state and a locally held
 * selected request to HistoriqueContent. That content sits inside a Scaffold whose header back
 * action pops the navigator.
 */
package app.diaspora.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.presentation.DiasporaViewModel
import app.theme.AppColors
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.repositories.DemandeTransfertDiaspora
import org.koin.compose.currentKoinScope

data object DiasporaHistoriqueScreenImpl : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val scope = currentKoinScope()
        // Keyed on the scope, so the same view model is reused across recompositions and looked up
        // again only if the Koin scope changes.
        val viewModel = remember(scope) { scope.get<DiasporaViewModel>() }
        val uiState = viewModel.uiState.collectAsState()
        // The selection starts as null and lives at screen level, so it survives recompositions of
        // HistoriqueContent, which reads and updates it.
        val selectedDemande = remember { mutableStateOf<DemandeTransfertDiaspora?>(null) }

        // The Unit key runs the load once each time the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.chargerHistorique()
        }

        Scaffold(
            topBar = {
                ScreenHeader.withNavBottom(
                    title = "Envoi diaspora",
                    onBackClick = { navigator.pop() }
                )
            },
            containerColor = AppColors.colors().background
        ) { paddingValues ->
            HistoriqueContent(
                viewModel = viewModel,
                navigator = navigator,
                uiState = uiState,
                selectedDemande = selectedDemande,
                paddingValues = paddingValues,
            )
        }
    }
}
