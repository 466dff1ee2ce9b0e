/*
 * Voyager screen for the Finance dashboard. It obtains FinanceViewModel through Voyager's Koin
 * integration, collects its uiState as Compose State and triggers a load when first composed. It
 * then hosts FinanceContent in a scaffold whose top bar handles back navigation.
 */
package finance.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import finance.FinanceViewModel
import app.ui.components.Scaffold
import app.ui.components.ScreenScaffold
import app.theme.AppColors

/**
 * Écran du tableau de bord Finance.
 */
data object FinanceDashboardScreenImpl : Screen {

    @Composable
    override fun Content() {
        // currentOrThrow throws if this screen is composed outside a Navigator.
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = getScreenModel<FinanceViewModel>()
        val uiState = viewModel.uiState.collectAsState()

        // Keyed on Unit, so load() runs when the content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.load()
        }

        Scaffold(
            topBar = {
                ScreenScaffold.topBar(
                    title = "Finance",
                    onBack = {
                        if (!navigator.pop()) {
                            // pop() returns false when this screen is the last one in its
                            // navigator. The back press then goes to the parent navigator, if
                            // there is one.
                            navigator.parent?.pop()
                        }
                    }
                )
            },
            containerColor = AppColors.current().background
        ) { padding ->
            FinanceContent(viewModel, uiState, navigator, padding)
        }
    }
}
