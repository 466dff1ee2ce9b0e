/*
 * Shows the received-transfers screen. It takes the shared DiasporaViewModel from the current Koin
 * scope and starts one load of received transfers when the screen enters composition.
 * ListeTransfertsRecus then draws the collected state inside a Scaffold whose header pops the
 * navigator.
 */
package app.diaspora.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.presentation.DiasporaViewModel
import app.theme.AppColors
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.currentKoinScope

data object DiasporaRecusScreenImpl : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val scope = currentKoinScope()
        // remember keyed on the scope keeps one view model instance across recompositions.
        val viewModel = remember(scope) { scope.get<DiasporaViewModel>() }
        val uiState = viewModel.uiState.collectAsState()

        // Runs again only when the screen leaves composition and comes back, not on state changes.
        LaunchedEffect(Unit) {
            viewModel.chargerTransfertsRecus()
        }

        Scaffold(
            topBar = {
                ScreenHeader.withNavBottom(
                    title = "Transferts reçus",
                    onBackClick = { navigator.pop() }
                )
            },
            containerColor = AppColors.colors().background
        ) { paddingValues ->
            ListeTransfertsRecus(viewModel, uiState, paddingValues)
        }
    }
}
