/*
 * Shows one mission's detail by id and hosts the confirmation dialogs for its actions. On entry it
 * asks the MissionsViewModel to load the detail, then renders from the collected UI state, so the
 * screen recomposes whenever that state changes. Taps in MissionDetailContent only set local
 * flags; each flag opens an AlertDialog whose confirm button calls the matching view model action
 * and then clears the flag. The milestone-funding form is the exception: whether it shows is
 * decided by view model state, not by a local flag.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.repositories.EtapeMission
import app.theme.AppColors
import app.ui.components.AppScaffold
import app.presentation.MissionsViewModel
import app.mapping.DiasporaDemandForm

class MissionDetailScreen(val missionId: String) : Screen {

    @Composable
    override fun Content() {
        // currentOrThrow throws when the screen is composed outside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<MissionsViewModel>()
        val uiState by viewModel.uiState.collectAsState()

        // The detail held in state may still belong to a previously opened mission; matching on
        // the id leaves mission null until this missionId's detail arrives, so neither the top bar
        // nor the content shows another mission's data.
        val mission = uiState.missionDetail?.takeIf { it.id == missionId }

        // Keyed on missionId, the load runs when the screen enters composition and again only if
        // the key changes, not on every recomposition.
        LaunchedEffect(missionId) {
            viewModel.loadMissionDetail(missionId)
        }

        // These flags live only in this composition; clicks from the content set them, and
        // dismissing or confirming a dialog resets them.
        var showCancelConfirm by remember { mutableStateOf(false) }
        var showValidateConfirm by remember { mutableStateOf(false) }
        var etapeSelectionnee by remember { mutableStateOf<EtapeMission?>(null) }

        AppScaffold(
            topBar = {
                MissionDetailTopBar(
                    mission = mission,
                    navigator = navigator
                )
            },
            containerColor = AppColors.current.background
        ) { padding ->
            MissionDetailContent(
                padding = padding,
                mission = mission,
                viewModel = viewModel,
                missionId = missionId,
                uiState = uiState,
                onEtapeClick = { etapeSelectionnee = it },
                onCancelClick = { showCancelConfirm = true },
                onValidateClick = { showValidateConfirm = true }
            )
        }

        // Dialogue annulation
        if (showCancelConfirm && mission != null) {
            // The cancel dialog needs a loaded mission because its wording depends on
            // estProprietaire: the owner is asked about stopping the mission, anyone else about
            // withdrawing the application. Both answers call annulerMission.
            AlertDialog(
                onDismissRequest = { showCancelConfirm = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            viewModel.annulerMission(missionId)
                            showCancelConfirm = false
                        }
                    ) {
                        Text("Confirmer")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showCancelConfirm = false }) {
                        Text("Annuler")
                    }
                },
                title = { Text("Annuler") },
                text = {
                    Text(
                        if (mission.estProprietaire) "Voulez-vous vraiment arrêter cette mission ?"
                        else "Voulez-vous annuler votre candidature ?"
                    )
                }
            )
        }

        // Dialogue validation
        if (showValidateConfirm && mission != null) {
            // Remembered inside the if block, the typed comment is dropped when the dialog closes,
            // so every opening starts with an empty field and a dismissed draft is not sent later.
            var commentaire by remember { mutableStateOf("") }
            // Confirming passes whatever was typed, possibly an empty string, to validerMission
            // together with missionId.
            AlertDialog(
                onDismissRequest = { showValidateConfirm = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            viewModel.validerMission(missionId, commentaire)
                            showValidateConfirm = false
                        }
                    ) {
                        Text("Valider")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showValidateConfirm = false }) {
                        Text("Annuler")
                    }
                },
                title = { Text("Valider la mission & Solder") },
                text = {
                    Column {
                        Text("Félicitations ! Le paiement sera versé sur votre compte Wally.")
                        Text("Laissez un avis pour le prestataire :")
                        OutlinedTextField(value = commentaire, onValueChange = { commentaire = it })
                    }
                }
            )
        }

        // Dialogue étape
        etapeSelectionnee?.let { etape ->
            AlertDialog(
                onDismissRequest = { etapeSelectionnee = null },
                confirmButton = {
                    TextButton(
                        onClick = {
                            viewModel.validerEtape(missionId, etape)
                            etapeSelectionnee = null
                        }
                    ) {
                        // The step captured by let is the one validated; clearing
                        // etapeSelectionnee afterwards is what closes this dialog. A null montant
                        // is shown as 0.
                        Text("Confirmer")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { etapeSelectionnee = null }) {
                        Text("Annuler")
                    }
                },
                title = { Text(etape.titre) },
                text = { Text(formatPrix(etape.montant ?: 0L)) }
            )
        }

        // This form opens while jalonSelectionne is set in view model state and closes through
        // fermerJalonSelectionne. isScreen is true only while actionEnCours names this milestone:
        // a jalon with id "j1" matches "provisionner:j1". Each submission goes to
        // demanderTransfertLocal with the mission id, the milestone and the user's input.
        uiState.jalonSelectionne?.let { jalon ->
            DiasporaDemandForm(
                title = "Bloquer « ${jalon.titre} »",
                subtitle = formatPrix(jalon.montant ?: 0L),
                isScreen = uiState.actionEnCours == "provisionner:${jalon.id}",
                error = uiState.messageTransfertLocal,
                onDismiss = viewModel::fermerJalonSelectionne,
                onAction = { saisie -> viewModel.demanderTransfertLocal(missionId, jalon, saisie) }
            )
        }
    }
}
