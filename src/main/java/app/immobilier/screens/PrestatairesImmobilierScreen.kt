/*
 * Hosts the service-provider list screen, which is a scaffold whose top bar pops the navigator,
 * wrapped around PrestatairesImmobilierContent. Five pieces of UI state live here, and each value
 * is handed down with a setter, so the content composable drives every edit. Three of them, the
 * selected id, the note and the safety name, key an effect that calls viewModel.load again when
 * any of them changes. The view model's state flow is collected and passed down unchanged.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import app.feature.immobilier.PrestatairesImmoViewModel
import app.theme.AppColors
import app.ui.components.AppTopBar
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * Écran listant les prestataires immobiliers.
 */
object PrestatairesImmobilierScreenImpl : Screen {

    @Composable
    override fun Content() {
        // currentOrThrow throws if this screen is composed outside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow

        // koinScreenModel obtains the view model from Koin, scoped to this screen, so the same
        // instance is reused across recompositions.
        val viewModel = koinScreenModel<PrestatairesImmoViewModel>()
        val viewModelState by viewModel.state.collectAsState()
        val uriHandler = LocalUriHandler.current

        // These holders use plain remember rather than rememberSaveable, so their values are lost
        // whenever the composition is recreated.
        var selectedPrestataireId by remember { mutableStateOf<String?>(null) }
        var prestataireNote by remember { mutableStateOf<String?>(null) }
        // Unlike the nullable holders around them, the two safety fields start as empty strings.
        var safetyPrestataireId by remember { mutableStateOf("") }
        var safetyPrestataireNom by remember { mutableStateOf("") }
        var detailPrestataireId by remember { mutableStateOf<String?>(null) }

        // The effect calls load on first composition and restarts whenever one of the three keys
        // changes. Editing safetyPrestataireId or detailPrestataireId never triggers a reload.
        LaunchedEffect(selectedPrestataireId, prestataireNote, safetyPrestataireNom) {
            viewModel.load(selectedPrestataireId, prestataireNote, safetyPrestataireNom)
        }

        Scaffold(
            topBar = {
                AppTopBar(
                    title = "Prestataires",
                    onBack = { navigator.pop() },
                )
            },
            containerColor = AppColors.colors().background,
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                // Each value is paired with a lambda that writes back into its holder, so a change
                // made in the content recomposes this screen and, for the keyed values, reloads
                // the data.
                PrestatairesImmobilierContent(
                    safetyPrestataireId = safetyPrestataireId,
                    onSafetyPrestataireIdChange = { safetyPrestataireId = it },
                    safetyPrestataireNom = safetyPrestataireNom,
                    onSafetyPrestataireNomChange = { safetyPrestataireNom = it },
                    selectedPrestataireId = selectedPrestataireId,
                    onSelectedPrestataireIdChange = { selectedPrestataireId = it },
                    prestataireNote = prestataireNote,
                    onPrestataireNoteChange = { prestataireNote = it },
                    state = viewModelState,
                    detailPrestataireId = detailPrestataireId,
                    onDetailPrestataireIdChange = { detailPrestataireId = it },
                    uriHandler = uriHandler,
                )
            }
        }
    }
}
