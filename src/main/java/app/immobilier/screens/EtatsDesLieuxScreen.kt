package app.immobilier.screens

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.immobilier.ConstatEtatLieux
import com.brivaro.app.domain.immobilier.coteDepuis
import app.feature.immobilier.EtatsDesLieuxViewModel
import app.ui.components.Scaffold
import app.theme.AppColors

/**
 * The constructor fields are this screen's navigation arguments. titre and cote may be null.
 */
data class EtatsDesLieuxScreen(
    val bailId: String,
    val titre: String?,
    val cote: String?,
) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<EtatsDesLieuxViewModel>()
        val uiState by model.state.collectAsState()
        // cote may be null here. coteDepuis is called on the nullable value directly.
        val coteBail = cote.coteDepuis()
        var showEtape by remember { mutableStateOf(false) }
        // This holds the constat awaiting confirmation. Non-null shows the dialog, null hides it.
        var constatEnCours by remember { mutableStateOf<ConstatEtatLieux?>(null) }
        // Keyed on bailId, so loading runs when the screen enters composition and again only if
        // bailId changes. The refresh button calls the same charger.
        LaunchedEffect(bailId) { model.charger(bailId) }

        Scaffold(
            topBar = {
                EtatsDesLieuxTopBar(
                    titre = titre,
                    enCours = uiState.encours,
                    onRetour = { navigator.pop() },
                    onRafraichir = { model.charger(bailId) },
                )
            },
            containerColor = AppColors.couleurs().fond,
        ) { padding ->
            EtatsDesLieuxListe(
                padding = padding,
                uiState = uiState,
                coteBail = coteBail,
                ajoutOuvert = showEtape,
                onAjoutOuvert = { showEtape = it },
                onPreparer = { type -> model.preparer(bailId, type) },
                onConstat = { constatEnCours = it },
            )
        }

        // Every exit path (confirm, cancel, outside dismiss) resets constatEnCours to null.
        // Confirm calls valider first, then closes the dialog whatever the outcome.
        constatEnCours?.let { constat ->
            AlertDialog(
                onDismissRequest = { constatEnCours = null },
                confirmButton = {
                    TextButton(
                        onClick = {
                            model.valider(bailId, constat)
                            constatEnCours = null
                        },
                    ) { Text("Confirmer") }
                },
                dismissButton = {
                    TextButton(onClick = { constatEnCours = null }) { Text("Annuler") }
                },
                title = { Text("État des lieux") },
                text = { ConstatDetails(constat = constat) },
            )
        }
    }
}
