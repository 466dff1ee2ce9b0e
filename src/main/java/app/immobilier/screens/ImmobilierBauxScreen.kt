/*
 * Shows the leases held in the screen model's state, split into active and non-active by a local
 * filter chosen from the top bar. The state flow is collected into Compose state and filtered on
 * each recomposition. The filtered list goes to the content together with the full state and the
 * current filter value, and BauxEffect is started when the screen enters composition.
 */
package app.immobilier.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.feature.immobilier.BauxImmoViewModel
import app.mapping.BailStatusColors
import app.theme.AppColors

class ImmobilierBauxScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<BauxImmoViewModel>()
        val uiState by viewModel.state.collectAsState()
        // A filter value of 0 keeps active leases and any other value keeps the rest; being held
        // by remember, it goes back to 0 when the screen leaves composition.
        var statusFilter by remember { mutableStateOf(0) }

        // The Unit key starts the effect once per entry into composition, and recomposition does
        // not restart it.
        LaunchedEffect(Unit) { BauxEffect(viewModel) }

        val listeFiltree =
            uiState.baux.filter { bail ->
                val isActif = BailStatusColors.isActif(bail.statut)
                if (statusFilter == 0) isActif else !isActif
            }

        Scaffold(
            topBar = {
                BauxTopBar(
                    statusFilter = statusFilter,
                    onStatusFilterChange = { statusFilter = it },
                    navigator = navigator,
                )
            },
            containerColor = AppColors.colors().background,
        ) { padding ->
            BauxContent(
                padding = padding,
                listeFiltree = listeFiltree,
                uiState = uiState,
                statusFilter = statusFilter,
                navigator = navigator,
            )
        }
    }
}
