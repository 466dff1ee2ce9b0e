/*
 * Draws the Express screen from SuiviExpressViewModel's state: tabs, then either the send form or
 * a filtered list of deliveries. Sending takes two steps: the button only opens the PIN
 * confirmation sheet, and confirming there calls commander with the trimmed addresses. TERMINEES
 * splits the deliveries between the follow and history tabs.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.screens.ExpressLivraisonScreen
import app.theme.AppColors
import app.transfer.SuiviExpressViewModel
import app.transfer.TransferAction
import app.composables.ScreenContentLambda
import aide.screens.ScreenListBuilder
import kotlinx.coroutines.CoroutineScope
import app.ui.components.BarreExpress
import app.ui.components.BrivaroButtons
import app.ui.components.FormTextField
import app.ui.components.Scaffold
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import feature.wallet.screens.ErrorBanner
import wallet.ConfirmationSheets

/** The statuses of a delivery that is over. */
private val TERMINEES = setOf("annulee", "confirmee")

/** Home tile « Express »: a course asked with its pick-up and drop-off places and paid with the PIN, then followed; my deliveries under « Suivre » and « Historique ». */
object ExpressContent {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val vm: SuiviExpressViewModel = navigator.lastItem.koinScreenModel()
        // Kept as a State, not just its value, so it can be passed to ScreenContentLambda below.
        val etat = vm.state.collectAsState()
        val state by etat
        // Each tab shown loads my deliveries again.
        LaunchedEffect(state.onglet, block = RefreshEffect(vm, null) as suspend CoroutineScope.() -> Unit)
        // The addresses and the sheet flag use plain remember, so they are lost if the activity is
        // recreated.
        var depart by remember { mutableStateOf("") }
        var arrivee by remember { mutableStateOf("") }
        // While true, the confirmation sheet is shown and the error banner is hidden.
        var pinDemande by remember { mutableStateOf(false) }
        // The course once created is followed on its own screen, which takes this form's place.
        LaunchedEffect(state.idCharge) { state.idCharge?.let { navigator.replace(ExpressLivraisonScreen(it)) } }
        Scaffold(
            containerColor = AppColors.current().background,
            topBar = { BarreExpress("Envoi Express", { navigator.pop() }, AppColors.current()) },
        ) { padding ->
            Column(Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The tab row's content is produced by ScreenContentLambda with 19, the model and
                // the state holder, invoked with the current composer.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) { ScreenContentLambda(19, vm, etat)(currentComposer, 0) }
                // The error goes to the banner only while the sheet is closed; with the sheet
                // open, the sheet receives state.erreur itself, so the error is not shown twice.
                state.erreur?.takeIf { !pinDemande }?.let { ErrorBanner(it) }
                when (state.onglet) {
                    TransferAction.ENVOYER -> {
                        FormTextField(depart, { depart = it }, label = "Adresse de retrait")
                        FormTextField(arrivee, { arrivee = it }, label = "Adresse de livraison")
                        // Enabled only when both addresses are non-blank; it opens the PIN sheet
                        // instead of ordering.
                        BrivaroButtons.PrimaryButton("Envoyer le coursier", { pinDemande = true }, enabled = depart.isNotBlank() && arrivee.isNotBlank(), fullWidth = true)
                    }
                    // In progress under « Suivre », finished under « Historique ».
                    TransferAction.SUIVRE -> ListeLivraisons(state.livraisons.filter { it.statut !in TERMINEES }, AppColors.current(), { ScreenListBuilder(navigator, 22)(it) })
                    else -> ListeLivraisons(state.livraisons.filter { it.statut in TERMINEES }, AppColors.current(), { ScreenListBuilder(navigator, 23)(it) })
                }
            }
        }
        if (pinDemande) {
            // Confirming sends the trimmed addresses with the PIN; dismissing only resets
            // pinDemande, keeping the typed addresses. The sheet's loading flag comes from
            // estEnChargement.
            ConfirmationSheets.ConfirmationSheet(
                "Confirmer la course", "$depart → $arrivee", state.estEnChargement, state.erreur,
                { pin -> vm.commander(depart.trim(), arrivee.trim(), pin) }, { pinDemande = false },
            )
        }
    }
}
