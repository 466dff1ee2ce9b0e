/*
 * Voyager screen that lists the user's expeditions under a titled top bar with a back action. It
 * gets the view model from Koin and starts loading once when the screen is entered. It then hands
 * the view model and the collected state to ClientSecretHandler, which draws the body.
 */
package logistics.screens

import app.presentation.LogisticsViewModel
import app.theme.AppColors

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

class TransportInterurbainComponents : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel: LogisticsViewModel = koinScreenModel()
        // The State object itself, not its current value, is passed on to ClientSecretHandler,
        // which reads it during its own composition.
        val uiState = viewModel.uiState.collectAsState()
        // Because the effect is keyed on Unit, the load runs when the screen enters composition
        // and not on each recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadMyExpeditions()
        }
        Scaffold(
            topBar = {
                MesDossiersTopBar(
                    title = "Mes expéditions",
                    onBack = { navigator.pop() },
                )
            },
            containerColor = AppColors.current().background,
        ) { padding ->
            ClientSecretHandler(viewModel, uiState)(padding)
        }
    }
}
