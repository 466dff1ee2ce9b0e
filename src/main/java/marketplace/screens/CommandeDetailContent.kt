/*
 * Draws the body of an order's detail screen from the order and tracking that the caller passes
 * in. When the caller has no order yet, it asks the view model to load one for `commandeId`. Until
 * the order arrives it shows a spinner, or the error with a retry. Once loaded, it shows the shop,
 * status, total in the order's currency, delivery address, tracking steps and the payout to the
 * seller. It also shows a link to return tracking and, for a tracked order not yet delivered, a
 * confirm button. That button only calls the caller's `onConfirmerRetraitClick`; this function
 * never confirms through the view model itself.
 */
package marketplace.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.formatMontant
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.marketplace.SuiviCommande
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.domain.marketplace.Commande
import marketplace.MarketplaceState
import marketplace.MarketplaceViewModel

/** Pieces that [LoadCommandeEffect] reads from the order screen. */
typealias CommandeArgs = CommandeDetailScreen

/**
 * Body of [CommandeDetailScreen]: the order (loaded here when the screen has none), its steps, the
 * last payout to the seller, and the receipt/pickup confirmation once the order is tracked.
 */
@Composable
fun CommandeDetailContent(
    padding: PaddingValues,
    state: MarketplaceState,
    navigator: Navigator,
    suivi: SuiviCommande?,
    commande: Commande?,
    viewModel: MarketplaceViewModel,
    commandeId: String,
    onConfirmerRetraitClick: () -> Unit,
) {
    // Keyed on `commandeId`, so a new id loads again. The null check uses the order as it was when
    // the effect started; an order already present triggers no request.
    LaunchedEffect(commandeId) { if (commande == null) viewModel.loadCommandeDetail(commandeId) }
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The error is read once here and used by both the waiting branch and the loaded view
        // below.
        val erreur = state.erreur
        if (commande == null) {
            // An error takes precedence over the spinner; retry repeats the same load for the same
            // id.
            if (erreur != null) ErrorMessage(erreur, onRetry = { viewModel.loadCommandeDetail(commandeId) }) else LoadingIndicator()
            // Ending the column here keeps every line below from running without an order.
            return@Column
        }
        // Looks for a currency entry whose name equals the order's code exactly, case included;
        // any code that matches no entry falls back to GNF.
        val devise = Currency.entries.firstOrNull { it.name == commande.devise } ?: Currency.GNF
        // An order without a shop name shows an empty line, not a placeholder.
        Text(commande.boutique.orEmpty(), fontWeight = FontWeight.SemiBold, color = appColors().textPrimary)
        Text("Statut : ${commande.statut}", color = appColors().textSecondary)
        Text("Total : ${formatMontant(commande.montantTotal, devise)}", color = appColors().textPrimary)
        commande.DeliveryAddressItem()
        // A step without a label shows its raw status. When there is no tracking, or it has no
        // steps, no lines are drawn.
        suivi?.etapes?.forEach { Text("• ${it.libelle ?: it.statut}", style = MaterialTheme.typography.bodySmall) }
        // The payout comes from the shared marketplace state and is formatted in this order's
        // currency.
        state.versement?.let { Text("Versé au vendeur : ${formatMontant(it.vendeurCredite, devise)}", color = appColors().textPrimary) }
        // Unlike the waiting branch, an error here is shown under the loaded order rather than
        // replacing it.
        if (erreur != null) Text(erreur, color = MaterialTheme.colorScheme.error)
        TextButton(onClick = { navigator.push(CommandeRetourSuiviScreen(commandeId)) }) { Text("Suivi du retour") }
        // Hidden once the status is exactly "livree"; any other status, with tracking present,
        // shows the button.
        if (suivi != null && commande.statut != "livree") {
            // Disabled while a confirmation is in progress, so repeated taps do not start a second
            // one.
            Button(onClick = onConfirmerRetraitClick, enabled = !state.confirmationEnCours) {
                // The `aEmporter` flag switches the wording between pickup and receipt; the
                // callback is the same in both cases.
                Text(if (suivi.aEmporter) "Confirmer le retrait" else "Confirmer la réception")
            }
        }
    }
}
