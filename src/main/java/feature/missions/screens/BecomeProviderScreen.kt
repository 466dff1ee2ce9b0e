/*
 * Hosts the become-provider flow as a navigation screen. It gets the missions view model, loads
 * any existing provider profile once, and keeps the five form values in remembered state. It
 * passes those values down to BecomeProviderContent together with the collected UI state.
 */
package feature.missions.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.presentation.MissionsViewModel
import app.theme.AppColors
import app.ui.components.Scaffold
import app.ui.components.TopAppBar
import app.ui.composables.ComposeStateHelper
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

class BecomeProviderScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = getScreenModel<MissionsViewModel>()
        // collectAsState returns a State that the content reads, so each emission of uiState
        // recomposes the form.
        val uiState = viewModel.uiState.collectAsState()

        // Keyed on Unit, the load runs once when the screen enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadProviderProfile()
        }

        // These holders are created with remember, so typed values survive recomposition but are
        // lost when the screen leaves composition.
        val name = remember { mutableStateOf("") }
        val presentation = remember { mutableStateOf("") }
        val phone = remember { mutableStateOf("") }
        val region = remember { mutableStateOf("") }
        val hourlyRate = remember { mutableStateOf("") }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = "Devenir prestataire",
                    navigationIcon = { ComposeStateHelper(
                        onClick = { navigator.pop() },
                        isLoading = false,
                    ) },
                )
            },
            containerColor = AppColors.colors().background,
        ) { padding ->
            BecomeProviderContent(
                uiState = uiState,
                viewModel = viewModel,
                name = name,
                presentation = presentation,
                phone = phone,
                region = region,
                hourlyRate = hourlyRate,
                padding = padding,
            )
        }
    }
}
