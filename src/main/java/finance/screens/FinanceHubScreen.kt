/*
 * Builds the Finance hub as a Voyager screen: it gets FinanceViewModel from Koin, observes its
 * state and asks it to load the dashboard. The top bar and body both receive the navigator, and
 * the body also gets the view model, current state and scaffold padding.
 */
package finance.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import finance.FinanceViewModel

/**
 * Écran hub du module Finance : récupère le FinanceViewModel via Koin,
 * déclenche son chargement et affiche son contenu dans un Scaffold.
 */
data object FinanceHubScreenImpl : Screen {

    @Composable
    override fun Content() {

        val navigator = LocalNavigator.currentOrThrow

        // koinScreenModel ties the model to this screen, so recompositions reuse the same
        // instance.
        val viewModel = koinScreenModel<FinanceViewModel>()
        val state by viewModel.state.collectAsState()

        // The Unit key runs the load once when the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadDashboard()
        }

        Scaffold(
            topBar = {
                FinanceDashboardScreenContent(
                    navigator = navigator
                )
            },
            containerColor = AppColors.current().hubBg
        ) { padding ->
            FinanceTabContent(
                viewModel = viewModel,
                state = state,
                navigator = navigator,
                modifier = Modifier.padding(padding)
            )
        }
    }
}
