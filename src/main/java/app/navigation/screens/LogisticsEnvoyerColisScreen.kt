/*
 * Hosts the parcel form. It loads the expeditions once, keeps the chosen expedition and seven text
 * fields in remembered state, and passes them with the view model's UI state to
 * LogisticsSendContent inside a scaffold whose back pops the navigator.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.presentation.LogisticsViewModel
import app.ui.components.ScreenScaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.repositories.ExpeditionLogistics
import logistics.screens.LogisticsSendContent

/** Logistics hub chip « Envoyer un colis »: a parcel, with its weight, declared in a traveller's expedition. */
data object LogisticsEnvoyerColisScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<LogisticsViewModel>()
        // Runs once when this content enters composition, not on each recomposition.
        LaunchedEffect(Unit) { viewModel.loadExpeditions() }
        // No expedition is chosen at first.
        val selected = remember { mutableStateOf<ExpeditionLogistics?>(null) }
        // The seven fields are passed by position, so their order must match
        // LogisticsSendContent's parameters.
        val fields = remember { List(7) { mutableStateOf("") } }
        ScreenScaffold(title = "Envoyer un colis", onBack = { navigator.pop() }) { padding ->
            LogisticsSendContent(
                viewModel, viewModel.uiState.collectAsState(), selected, navigator,
                fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], padding,
            )
        }
    }
}
