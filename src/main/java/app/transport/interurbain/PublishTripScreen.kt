/*
 * Shows the trip-publishing screen inside the app's scaffold, with a top bar whose back arrow pops
 * the screen. The body is chosen on each recomposition from the form handler's collected state:
 * confirmation content once a published trip id is present, the full-page form otherwise. The
 * navigator is handed to both branches. The form also receives the handler, its current state and
 * a departure date fixed at first composition.
 */
package app.transport.interurbain

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.math.nowLocalDateTime
import kotlinx.coroutines.CoroutineScope
import app.ui.components.Scaffold as AppScaffold

/**
 * Screen state lives in FormulaireHandler; the remembered date lasts only as long as this
 * composition.
 */
object PublierTrajetInterurbainScreenImpl : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // currentOrThrow throws when no Voyager Navigator is provided, so this screen must be
        // displayed inside one.
        val navigator = LocalNavigator.currentOrThrow
        // Resolved through Koin and kept by Voyager for this screen, so the same handler instance
        // survives recompositions.
        val formulaireModel = getScreenModel<FormulaireHandler>()
        // Every new value emitted by the handler's state flow triggers a recomposition that
        // re-evaluates which body to show.
        val formulaireState by formulaireModel.state.collectAsState()
        // Date du jour figée à la première composition.
        val dateDepart = remember { nowLocalDateTime().date }

        // Keyed on Unit; ScreenModelStarter launches the form's start (initialiser) once per model.
        LaunchedEffect(Unit, block = ScreenModelStarter(formulaireModel, null) as suspend CoroutineScope.() -> Unit)

        // The app's own Scaffold, imported under an alias; the padding it supplies is forwarded to
        // whichever body is shown.
        AppScaffold(
            containerColor = MaterialTheme.colorScheme.background,
            topBar = {
                TopAppBar(
                    title = { Text("Publier un trajet") },
                    navigationIcon = {
                        IconButton(onClick = { navigator.pop() }) {
                            // AutoMirrored flips the arrow in right-to-left layouts.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour")
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                    )
                )
            }
        ) { padding ->
            val partenaireId = formulaireState.publie?.id
            // A published trip's id replaces the whole form with the confirmation content,
            // passed on as partenaireId.
            if (partenaireId != null) {
                PartenaireCreatedContent(padding = padding, navigator = navigator, partenaireId = partenaireId)
            } else {
                // Both the handler and the current state snapshot are passed, so the form can read
                // values and send changes through the handler.
                TripFormFullPage(
                    modifier = Modifier.fillMaxSize(),
                    padding = padding,
                    navigator = navigator,
                    formulaireModel = formulaireModel,
                    formulaireState = formulaireState,
                    dateDepart = dateDepart,
                )
            }
        }
    }
}
