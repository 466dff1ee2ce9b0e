/*
 * Shows a logistics search page inside a Scaffold whose top bar pops back to the previous screen.
 * It takes a Koin-provided view model scoped to this screen, collects its state, and keeps a query
 * string. It passes all of them, with the navigator, to LogisticsRechercheScreenContent, which
 * draws the body inside the Scaffold padding.
 */
package logistics.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.presentation.LogisticsViewModel
import app.theme.AppColors
import app.ui.components.AppTopBar
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

class LogisticsSearchScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<LogisticsViewModel>()
        val selectedTab = viewModel.state.collectAsState()
        // The query starts empty. remember keeps it across recompositions but not after this
        // content leaves composition.
        val query = remember { mutableStateOf("") }

        Scaffold(

            topBar = {
                AppTopBar(

                    title = "Logistique",
                    onBack = { navigator.pop() }
                )
            },
            containerColor = AppColors.current().background,
            content = { padding ->
                LogisticsRechercheScreenContent(viewModel, query, selectedTab, navigator)(padding)
            }
        )
    }
}
