/*
 * Voyager screen that gets NooneActiviteViewModel from Koin, collects its state flow into a
 * Compose State and asks the model to load when the screen starts. The same State object goes to
 * both the top bar and the content, so both render from one source.
 */
package assistant.screens

import app.actions.ComposeUtils
import app.ui.components.Scaffold
import app.theme.AppColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

object AssistantActiviteScreenImpl : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow

        val viewModel = koinScreenModel<NooneActiviteViewModel>()

        val uiState = viewModel.state.collectAsState()

        ComposeUtils.launchedEffect(Unit) { viewModel.load() }
        val background = AppColors.palette().background

        Scaffold(
            topBar = { AssistantActiviteTopBar(uiState, navigator, viewModel) },
            containerColor = background,
            content = { padding -> AssistantActiviteContent(uiState).invoke(padding) },
        )
    }
}
