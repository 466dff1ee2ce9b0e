/*
 * Shows the Santé home: it gets the navigator and a Koin-provided SanteViewModel, refreshes the
 * model once on entry, and builds five menu entries that each run a NavigationAction. The entries,
 * the collected state, the model and the navigator go to santeHomeContentLambda for the Scaffold
 * body. SanteHomeScreen shows the same content under a second name.
 */
package feature.sante.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material.icons.filled.LocalPharmacy
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material.icons.filled.Shield
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.feature.profile.NavigationAction
import app.theme.AppColors
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import feature.viewmodels.SanteViewModel

data object SanteHomeScreenImpl : Screen {

    @Composable
    override fun Content() {
        // Throws unless a Voyager Navigator provides this composition's navigator.
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<SanteViewModel>()
        // The State object, not its current value, is passed on to the list content.
        val itemsList = viewModel.uiState.collectAsState()
        // Keyed on Unit, so refresh runs once when the screen enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.refresh()
        }
        // Each onClick is remembered per navigator; these remember calls run unconditionally in a
        // fixed order, which Compose needs to match them across recompositions.
        val icon = MenuItem2(
            icon = Icons.Filled.LocalHospital,
            onClick = remember(navigator) { NavigationAction(navigator, 14) },
            label = "Consulter un médecin"
        )
        val icon2 = MenuItem2(
            icon = Icons.Filled.Shield,
            onClick = remember(navigator) { NavigationAction(navigator, 17) },
            label = "Mon carnet de santé"
        )
        val menuItems = listOf(
            icon,
            icon2,
            MenuItem2(
                icon = Icons.Filled.Event,
                onClick = remember(navigator) { NavigationAction(navigator, 16) },
                label = "Mes consultations"
            ),
            MenuItem2(
                icon = Icons.Filled.Receipt,
                onClick = remember(navigator) { NavigationAction(navigator, 15) },
                label = "Mes ordonnances"
            ),
            MenuItem2(
                icon = Icons.Filled.LocalPharmacy,
                onClick = remember(navigator) { NavigationAction(navigator, 18) },
                label = "Pharmacie"
            )
        )
        Scaffold(
            containerColor = AppColors.current().background,
            topBar = { SanteTopBar(navigator) },
            content = santeHomeContentLambda(menuItems, itemsList, viewModel, navigator)
        )
    }
}

/** The Santé home under the name the `SanteScreen` wrapper (Java) reads. */
object SanteHomeScreen : Screen {
    @Composable
    override fun Content() = SanteHomeScreenImpl.Content()
}
