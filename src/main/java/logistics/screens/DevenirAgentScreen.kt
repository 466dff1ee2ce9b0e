/*
 * Hosts the agent sign-up screen as a navigator destination. It gets the logistics view model from
 * Koin, collects its ui state, and keeps the form fields in remembered state. It then hands all of
 * these to DevenirAgentContent inside a scaffold with a back bar.
 */
package logistics.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import app.theme.AppColors
import app.ui.components.BackTopBar
import app.ui.components.Scaffold

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import app.presentation.LogisticsViewModel

class DevenirAgentScreen : Screen {
    @Composable
    override fun Content() {
        // currentOrThrow throws when no navigator is provided, so this screen must be shown inside
        // a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<LogisticsViewModel>()
        // Collected as State, so the content re-reads the latest ui state after every emission.
        val uiState = viewModel.uiState.collectAsState()
        // remember keeps the typed text across recompositions. Both fields start empty, which
        // leaves the submit button disabled.
        val nomState = remember { mutableStateOf("") }
        val phoneState = remember { mutableStateOf("") }
        // Seeded with the first entry of the list below, so submitting without touching the picker
        // sends that city.
        val villeState = remember { mutableStateOf("Conakry") }
        // This list is rebuilt on each recomposition and serves only as the picker's options.
        val agents = listOf(
            "Conakry",
            "Kindia",
            "Boké",
            "Mamou",
            "Labé",
            "Faranah",
            "Kankan",
            "N'Zérékoré",
        )
        // The back action pops this screen off the navigator stack.
        Scaffold(
            topBar = { BackTopBar(onBack = { navigator.pop() }) },
            containerColor = AppColors.current().background,
            content = { padding ->
                DevenirAgentContent(agents, viewModel, nomState, phoneState, villeState, uiState)(padding)
            }
        )
    }
}
