/*
 * Voyager screen showing a prestataire's mission detail: it obtains `MissionsViewModel` through
 * Koin, collects its UI state, asks it to load the detail for `prestataireId`, and renders a top
 * bar plus a `CarteItemContent` invoked with the scaffold padding.
 */
package feature.missions.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import app.presentation.MissionsViewModel

class MissionsPrestataireDetailScreen(val prestataireId: String) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<MissionsViewModel>()
        val state = viewModel.uiState.collectAsState()

        // Keyed on the id, so the load runs on entry and again only if the id changes, not on
        // every recomposition.
        LaunchedEffect(prestataireId) {
            viewModel.detail(prestataireId)
        }

        val detail = state.value.prestataireMissionDetail
        Scaffold(
            topBar = { PrestataireDetailTopBar(detail, navigator) },
            containerColor = AppColors.current.background
        ) { padding ->
            CarteItemContent(
                detail = detail,
                viewModel = viewModel,
                screen = this@MissionsPrestataireDetailScreen,
                uiState = state
            )(padding)
        }
    }
}
