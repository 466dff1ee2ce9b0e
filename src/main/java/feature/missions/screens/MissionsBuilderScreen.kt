/*
 * Hosts the missions home as its own navigator screen: it loads the builder model, shares one tab
 * index between the top bar and the list, and turns each card click into a push of the matching
 * detail screen.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import app.theme.AppColors
import feature.missions.MissionBuilderViewModel

class MissionsBuilderScreen : Screen {
    @Composable
    override fun Content() {
        // currentOrThrow fails if no navigator is provided above this screen; the back action pops
        // it and card clicks push onto it.
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = getScreenModel<MissionBuilderViewModel>()
        val state by viewModel.uiState.collectAsState()
        // Keyed on Unit, so load runs once when the screen enters composition, not on each
        // recomposition; onRetry calls it again.
        LaunchedEffect(Unit) {
            viewModel.load()
        }
        // The bar writes this index and the list reads it; plain remember keeps it only while the
        // screen stays composed, and it starts at 0, the missions tab.
        val selectedTab = remember { mutableStateOf(0) }
        Scaffold(
            topBar = {
                MissionsBuilderTopBar(
                    selectedTabState = selectedTab,
                    onBack = { navigator.pop() },
                )
            },
            containerColor = AppColors.palette().background,
        ) { innerPadding ->
            MissionsBuilderContent(
                selectedTabState = selectedTab,
                onOpenDetail = { mission -> navigator.push(DetailMissionScreen(missionId = mission.id)) },
                onOpenOffre = { offre -> navigator.push(DetailOffreScreen(offreId = offre.id)) },
                onOpenPrestataire = { prestataire ->
                    navigator.push(DetailPrestataireScreen(prestataireId = prestataire.id))
                },
                state = state,
                onRetry = viewModel::load,
                modifier = Modifier.padding(innerPadding),
            )
        }
    }
}
