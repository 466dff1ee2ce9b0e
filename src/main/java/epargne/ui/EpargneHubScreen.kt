/*
 * Shows the savings hub screen. It gets an EpargneViewModel from Koin, scoped to this screen, and
 * collects its uiState. It asks the view model to load once when the screen appears. It then
 * passes the state, the navigator and the summed saved amount to HubBodyContent inside the app
 * Scaffold, with the tag group as top bar and the finance tabs as floating button.
 */
package epargne.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.theme.AppColors
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.feature.viewmodels.EpargneViewModel

data object EpargneHubScreenImpl : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow

        val viewModel = koinScreenModel<EpargneViewModel>()

        val uiState = viewModel.uiState.collectAsState()

        // Keyed on Unit, so load runs when the screen enters composition and not on every
        // recomposition.
        LaunchedEffect(Unit) { viewModel.load() }

        // Recomputed on each recomposition from the collected state, e.g. goals holding 100 and
        // 250 give 350, and no goals give 0.
        val total = uiState.value.goals.sumOf { it.currentAmount }

        Scaffold(
            topBar = { EpargneTagGroup(navigator) },
            floatingActionButton = { FinanceTabsContent(navigator) },
            containerColor = AppColors.current.background,
            content = { padding: PaddingValues ->
                HubBodyContent(viewModel, total, uiState, navigator)(padding)
            },
        )
    }
}
