/*
 * Hub screen that gets the market view model from Koin, starts it once, and passes its collected
 * state, the model and the navigator to the top bar and the list body.
 */
package agriculture.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.agriculture.MarcheAgricoleViewModel
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

object AgricultureHubScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<MarcheAgricoleViewModel>()
        // The State object, not its value, is passed down, so each child item reads the latest
        // value when it recomposes.
        val state = viewModel.stateFlow.collectAsState()

        LaunchedEffect(Unit) { viewModel.onStart() }
        Scaffold(
            topBar = { AgricultureTopBar(navigator) },
            containerColor = MaterialTheme.colorScheme.background,
            content = { padding -> HubListContent(state, viewModel, navigator, padding) },
        )
    }
}
