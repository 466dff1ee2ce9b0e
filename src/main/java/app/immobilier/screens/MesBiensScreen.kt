/*
 * Shows the user's property list, driven by a Koin-provided view model whose state is collected as
 * Compose state. A load intent is sent when the screen enters composition. The state then selects
 * a loading, error or content view, and retry on error sends the same load intent. Pressing delete
 * only stores the property locally, which opens a confirmation dialog; the delete intent is sent
 * only on confirm, and every way out of the dialog clears the stored property.
 */
package app.immobilier.screens

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.immobilier.BienImmobilier
import app.feature.immobilier.MesBiensViewModel
import app.ui.components.AppScaffold

object MesBiensScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<MesBiensViewModel>()
        val etat by viewModel.uiState.collectAsState()
        // Holds the property awaiting delete confirmation, and null means no dialog. Plain
        // remember keeps it across recompositions but not across activity recreation.
        val enSuppression = remember { mutableStateOf<BienImmobilier?>(null) }

        // Keyed on Unit, so it runs once per entry into composition and not on each recomposition.
        LaunchedEffect(Unit) {
            viewModel.onIntent(MesBiensIntent.Charger)
        }

        AppScaffold(
            topBar = { AppTopBar(titre = "Mes biens", surRetour = { navigator.pop() }) },
            containerColor = MaterialTheme.colorScheme.background,
        ) { padding ->
            when (val state = etat) {
                is MesBiensEtat.Initial,
                is MesBiensEtat.Loading,
                -> MesBiensLoading(padding)
                is MesBiensEtat.Erreur -> MesBiensErreur(padding, state.message) {
                    viewModel.onIntent(MesBiensIntent.Charger)
                }
                is MesBiensEtat.Contenu -> MesBiensContenu(
                    padding = padding,
                    contenu = state,
                    surNouveauBien = { navigator.push(AddBienScreen()) },
                    surBien = { navigator.push(BienDetailScreen(it.id)) },
                    surSupprimer = { enSuppression.value = it },
                )
            }
        }

        // The dialog is built outside the scaffold content, so it shows whatever the current state
        // is. Clearing the value right after sending the intent closes it without waiting for the
        // deletion to finish.
        enSuppression.value?.let { bien ->
            AlertDialog(
                onDismissRequest = { enSuppression.value = null },
                title = { Text("Supprimer le bien") },
                text = { Text("Supprimer « ${bien.titre} » de votre compte ?") },
                confirmButton = {
                    TextButton(
                        onClick = {
                            viewModel.onIntent(MesBiensIntent.SupprimerBienConfirme(bien.id))
                            enSuppression.value = null
                        },
                    ) { Text("Supprimer") }
                },
                dismissButton = {
                    TextButton(onClick = { enSuppression.value = null }) { Text("Annuler") }
                },
            )
        }
    }
}
