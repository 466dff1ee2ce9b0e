/*
 * Defines the navigator destination for the diaspora agents list. It gets the screen model,
 * collects its agents state, starts one load that allows a nearby fallback, passes each coordinate
 * change to the model, and then builds the scaffold.
 */
package app.diaspora.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.coroutines.AddressProvider
import app.theme.AppColors
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * Écran des agents diaspora (destination du navigator).
 */
data object DiasporaAgentsScreenImpl : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel: AgentsDiasporaViewModel = getScreenModel<AgentsDiasporaViewModel>()
        val state = viewModel.agents.collectAsState()
        val locationState = AddressProvider.rememberLocationState()
        // Keyed on Unit, so the load runs once when the content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { viewModel.load(allowNearbyFallback = true) }
        // Restarts whenever latitude or longitude changes, so the model is told about each new
        // position.
        LaunchedEffect(locationState.latitude, locationState.longitude) {
            viewModel.applyUserLocation(locationState.latitude, locationState.longitude)
        }
        Scaffold(
            topBar = { AgentsTopBar(onBack = { navigator.pop() }) },
            containerColor = AppColors.palette().backgroundPrimary,
            content = { padding -> AgentsListContent(state, viewModel, locationState, padding) },
        )
    }
}
