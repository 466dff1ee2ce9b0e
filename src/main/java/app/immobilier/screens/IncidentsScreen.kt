/*
 * Shows the incidents screen: it gets the incident screen model from Koin, starts its loading once
 * and draws the collected UI state inside a scaffold. Three remembered holders, for the create
 * flag, a pending selection and the chosen incident, are shared with the body. A non-null chosen
 * incident opens a resolve dialog on top of the scaffold.
 */
package app.immobilier.screens

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.feature.immobilier.IncidentItem
import app.feature.immobilier.IncidentScreenModel
import app.theme.AppColors
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

object IncidentsScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val incidentScreenModel = koinScreenModel<IncidentScreenModel>()
        val state = incidentScreenModel.uiState.collectAsState()
        val showCreate = remember { mutableStateOf(false) }
        val pendingSelection = remember { mutableStateOf<String?>(null) }
        val selectedIncident = remember { mutableStateOf<IncidentItem?>(null) }
        // Keyed on Unit, so load runs once when the screen enters composition and not on every
        // recomposition.
        LaunchedEffect(Unit) { incidentScreenModel.load() }
        Scaffold(
            topBar = { IncidentsTopBar(navigator) },
            containerColor = AppColors.colors().background,
        ) { padding ->
            IncidentsImmobilierContent(
                incidentScreenModel,
                state,
                showCreate,
                pendingSelection,
                selectedIncident,
            )(padding)
        }
        // Copied into a local so the null check smart-casts, since the value of a MutableState
        // cannot be smart-cast.
        val selected = selectedIncident.value
        if (selected != null) {
            // Tapping outside clears the selection, which removes the dialog on the next
            // recomposition; the dismiss button and the resolve form receive the same holder.
            AlertDialog(
                onDismissRequest = { selectedIncident.value = null },
                confirmButton = IncidentsDialogContent.confirmButton,
                dismissButton = { IncidentDialogDismissButton(selectedIncident) },
                title = IncidentsDialogContent.title,
                text = { IncidentResolveForm(state, incidentScreenModel, selected, selectedIncident) },
            )
        }
    }
}
