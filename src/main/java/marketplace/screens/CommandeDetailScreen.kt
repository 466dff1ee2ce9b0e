/*
 * Shows one order's detail and lets the buyer confirm pickup or receipt, which releases the
 * escrowed payment to the seller. The screen reads the shared marketplace state and resolves the
 * order by id. It takes the order from the order list or from the single loaded order, and the
 * tracking data only when it carries the same id. Confirmation runs through two dialogs in order.
 * The first sets a local flag that opens the second, and only the second calls
 * viewModel.confirmerReception. Both dialogs appear only when tracking data for this order is
 * present.
 */
package marketplace.screens

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.font.FontWeight
import app.theme.appColors
import app.ui.components.Boutonrefuser
import app.ui.components.ConfirmationVersementDialog
import app.ui.components.formatMontant
import app.ui.components.BadgeStatus
import app.ui.components.BrivaroBadgeLabel
import androidx.compose.ui.graphics.Color
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.common.Currency
import marketplace.MarketplaceViewModel

/** The order page under the name `MarcheCommandeGarantieScreen` gives it: the order whose payment is held in escrow until receipt. */
typealias MarcheCommandeGarantieContent = CommandeDetailScreen

/**
 * Voyager screen keyed by commandeId; as a data class, two instances with the same id are equal.
 */
data class CommandeDetailScreen(
    val commandeId: String
) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel: MarketplaceViewModel = koinScreenModel()
        val state by viewModel.uiState.collectAsState()

        // Chercher d'abord dans la liste des commandes, sinon dans la commande chargée seule
        val commande = state.commandes.find { it.id == commandeId }
            ?: state.commandeCourante?.takeIf { it.id == commandeId }

        // Suivi retenu seulement s'il concerne cette commande.
        val suivi = state.suivi?.takeIf { it.id == commandeId }

        // Runs once per commandeId. It wires action results to snackbars and requests tracking
        // only if the order was already resolved when the effect started.
        LaunchedEffect(commandeId) {
            viewModel.actionResultToSnackbar(this@CommandeDetailScreen)
            // Copies the order into a local val so the null check can smart-cast it.
            val c = commande
            if (c != null) viewModel.chargerSuivi(c.id)
        }

        // Premier dialogue de confirmation du retrait ou de la réception
        var confirmerRetrait by remember { mutableStateOf(false) }
        // Confirmation finale : l'argent retenu est versé au vendeur
        var confirmationFinale by remember { mutableStateOf(false) }

        // The subtitle shows at most the last 8 characters of the id: "ord_20240511AB" becomes
        // "DEC-240511AB", and an id shorter than 8 characters is kept whole.
        Scaffold(
            topBar = {
                MarketplaceTopBar(
                    titre = "Détail de la commande",
                    subtitle = "DEC-${commandeId.takeLast(8)}",
                    navigator = navigator, retour = {
                        navigator.pop()
                    }
                )
            },
            containerColor = appColors().background
        ) { padding ->
            CommandeDetailContent(
                padding = padding,
                state = state,
                navigator = navigator,
                suivi = suivi,
                commande = commande,
                viewModel = viewModel,
                commandeId = commandeId,
                onConfirmerRetraitClick = { confirmerRetrait = true })
        }

        // Copies the tracking data into a stable local val so both dialogs can smart-cast it and
        // read aEmporter to pick pickup or delivery wording.
        val retrait = suivi
        // First step. Confirming here does not call the view model; it only closes this dialog and
        // opens the final one.
        if (confirmerRetrait && retrait != null) {
            AlertDialog(
                onDismissRequest = { confirmerRetrait = false },
                confirmButton = {
                    Boutonrefuser(
                        text = if (retrait.aEmporter) "J'ai retiré la commande" else "J'ai reçu la commande",
                        onClick = {
                            confirmerRetrait = false
                            confirmationFinale = true
                        }
                    )
                },
                dismissButton = {
                    Boutonrefuser(
                        text = "Annuler",
                        onClick = { confirmerRetrait = false }
                    )
                },
                title = {
                    Text(
                        if (retrait.aEmporter) "Confirmer le retrait ?" else "Confirmer la réception ?",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                },
                text = {
                    Text(
                        "Ne confirmez qu'après avoir vérifié votre commande.",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            )
        }

        // Second step. If the tracking data is null, the flag stays set but nothing is shown.
        if (confirmationFinale && retrait != null) {
            val message = if (retrait.aEmporter)
                "Confirmer le retrait — l'argent retenu est versé au vendeur"
            else
                "Confirmer la réception — l'argent retenu est versé au vendeur"
            // Matches the order's devise string to a Currency entry by exact enum name, for
            // example "GNF" to Currency.GNF. If there is no order or no match, the line is null
            // and is passed on as such.
            val valeurArticles = commande?.let { c ->
                Currency.entries.firstOrNull { it.name == c.devise }
                    ?.let { "Valeur des articles : " + formatMontant(c.montantSousTotal, it) }
            }
            // The dialog receives state.confirmationEnCours so it can reflect a request in
            // progress. On confirm, it closes itself first, then forwards the user's input with
            // this order's id.
            ConfirmationVersementDialog(
                message,
                valeurArticles,
                state.confirmationEnCours,
                null,
                onDismiss = { confirmationFinale = false },
                onConfirmer = { saisie ->
                    confirmationFinale = false
                    viewModel.confirmerReception(commandeId, saisie)
                },
            )
        }
    }
}

/** An order's status in its ARGB [colour], on a tint of it. */
@Composable
fun ColoredLabel(text: String, colour: Long) =
    BrivaroBadgeLabel(text, status = BadgeStatus.CUSTOM, customColor = Color(colour))
