/*
 * Shows the dispute list from the EscrowViewModel state, narrowed by a status tab whose choice
 * lives only in this screen. On first composition it asks the view model to load disputes. Each
 * time the list or the tab changes, the shown subset is recomputed. LitigesListBody gets that
 * subset, the current tab and a setter to change it.
 */
package feature.wallet.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.theme.AppColors
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import feature.viewmodels.EscrowViewModel

data object LitigesListScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<EscrowViewModel>()
        val uiState by viewModel.state.collectAsState()
        // Plain remember keeps the tab across recompositions only, so it returns to "tous" when
        // the screen leaves composition.
        var filtre by remember { mutableStateOf("tous") }
        // The Unit key runs the load once per entry into composition, not on every recomposition.
        LaunchedEffect(Unit) { loadLitiges(viewModel) }
        // Filter the disputes by the selected status tab
        val cases =
            remember(uiState.litiges, filtre) {
                // Any value other than "actifs" or "resolus", including the default "tous", falls
                // through to the full list; for example, a dispute with statut "arbitrage" appears
                // under "actifs" and "tous".
                when (filtre) {
                    "actifs" -> uiState.litiges.filter { it.statut in listOf("ouvert", "mediation_ia", "arbitrage") }
                    "resolus" -> uiState.litiges.filter { it.statut in listOf("resolu", "ferme") }
                    else -> uiState.litiges
                }
            }
        Scaffold(
            topBar = { LitigesTopBarContent(navigator) },
            containerColor = AppColors.colors().background,
        ) { padding ->
            LitigesListBody(padding, viewModel, uiState, cases, navigator, filtre) { filtre = it }
        }
    }
}
