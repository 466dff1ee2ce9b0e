/*
 * Defines the doctors screen as a singleton Voyager screen that owns the search state and passes
 * it to MedecinsScreenContent inside a scaffold with the health top bar. The view model comes from
 * Koin. The vocabulary loads once on first composition. A keyed effect reruns the doctor search on
 * the first composition and each time the specialty or open-now selection changes.
 */
package feature.sante.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.presentation.SanteViewModel
import app.theme.AppColors
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

object SanteMedecinsScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<SanteViewModel>()
        val uiState = viewModel.uiState.collectAsState()

        // These states are held in remember, so they survive recomposition but reset once the
        // screen leaves composition.
        val searchQuery = remember { mutableStateOf("") }
        val selectedSpecialty = remember { mutableStateOf<String?>(null) }
        val selectedFilter = remember { mutableStateOf<String?>(null) }

        LaunchedEffect(Unit) {
            viewModel.chargerVocabulaire()
        }

        // Search again whenever the specialty or filter selection changes
        LaunchedEffect(selectedSpecialty.value, selectedFilter.value) {
            viewModel.rechercherMedecins(
                specialiteId = selectedSpecialty.value,
                nom = searchQuery.value.takeIf { it.isNotBlank() },
                actif = if (selectedFilter.value == "Ouverts maintenant") true else null,
            )
        }

        Scaffold(
            topBar = {
                SanteTopBar(navigator = navigator)
            },
            content = { padding ->
                MedecinsScreenContent(padding, viewModel, uiState, navigator, searchQuery, selectedSpecialty, selectedFilter)
            },
            backgroundColor = AppColors.colors().background,
        )
    }

    /**
     * Every SanteMedecinsScreen compares equal and shares one fixed hash, which matches there
     * being a single object instance.
     */
    override fun equals(other: Any?): Boolean = this === other || other is SanteMedecinsScreen

    override fun hashCode(): Int = 1307425144

    override fun toString(): String = "SanteMedecinsScreenImpl"
}
