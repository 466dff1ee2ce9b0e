/*
 * Draws the cart and its checkout form in one scrolling column. Form values such as address,
 * phone, comment and the chip code arrive as parameters, and every edit goes back through its
 * callback, so the caller holds that state. Cart quantity changes go straight to the view model.
 * The quote, the enabled flag and the location status all come from what the caller passes in.
 */
package marketplace.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.CurrencyFormatter
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import com.brivaro.app.data.marketplace.DevisCommande
import com.brivaro.app.domain.common.Currency
import location.Address
import location.LocationState
import marketplace.MarketplaceState
import marketplace.MarketplaceViewModel

/**
 * Forwards only the title and the back action to AppTopBar.
 */
@Composable
fun MarketTopBar(titre: String, onBack: () -> Unit) = AppTopBar(titre, onBack = onBack)

/**
 * The cart and its checkout: quantities, delivery address and position, delivery type, phone and
 * comment, the quote, and the order button ([enabled] once the quote is there).
 */
@Composable
fun MarketplaceCheckoutBar(
    padding: PaddingValues,
    state: MarketplaceState,
    viewModel: MarketplaceViewModel,
    localisation: Address?,
    locationState: LocationState,
    devis: DevisCommande?,
    adresse: String,
    onAdresseChange: (String) -> Unit,
    modePaiement: String,
    onModePaiementChange: (String) -> Unit,
    commentaire: String,
    onCommentaireChange: (String) -> Unit,
    expeditionId: String?,
    onExpeditionChange: (String?) -> Unit,
    enabled: Boolean,
    telephone: String,
    onTelephoneChange: (String) -> Unit,
    onCheckout: () -> Unit,
) {
    // Runs once on entering composition. Catalogue emptiness is read from the state passed in at
    // that moment, so a catalogue that is empty later does not trigger a reload.
    LaunchedEffect(Unit) {
        viewModel.chargerPanier()
        if (state.catalogue.isEmpty()) viewModel.loadMarketplace()
    }
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        if (state.panier.isEmpty()) Text("Votre panier est vide.", color = AppColors.current().textSecondary)
        state.panier.forEach { article ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The catalogue supplies the product name; an item whose product isn't in it shows
                // its produitId instead, e.g. « p42 × 2 ».
                Text("${state.catalogue.find { it.id == article.produitId }?.nom ?: article.produitId} × ${article.quantite}", Modifier.weight(1f), color = AppColors.current().textPrimary)
                // Sends the quantity minus one, so a quantity of 1 asks for 0; how 0 is handled is
                // left to modifierQuantite.
                TextButton(onClick = { viewModel.modifierQuantite(article.id, article.quantite - 1) }) { Text("−") }
                TextButton(onClick = { viewModel.modifierQuantite(article.id, article.quantite + 1) }) { Text("+") }
            }
        }
        FormTextField(adresse, onAdresseChange, Modifier.fillMaxWidth(), "Adresse de livraison")
        // The position prompt and its status message show only while no localisation has been
        // found.
        if (localisation == null) {
            locationState.message()?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            TextButton(onClick = locationState.request) { Text("Utiliser ma position") }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each chip is selected when modePaiement equals its code, and a tap hands that code,
            // « standard » or « express », back to the caller.
            listOf("standard" to "Standard", "express" to "Express").forEach { (code, libelle) ->
                FilterChip(modePaiement == code, { onModePaiementChange(code) }, { Text(libelle) })
            }
        }
        FormTextField(telephone, onTelephoneChange, Modifier.fillMaxWidth(), "Téléphone")
        FormTextField(commentaire, onCommentaireChange, Modifier.fillMaxWidth(), "Commentaire")
        // Sub-total, delivery fee and total appear only once a quote exists, each formatted in
        // GNF.
        devis?.let { d ->
            Text("Sous-total : ${CurrencyFormatter.format(d.sousTotal, Currency.GNF)}")
            Text("Livraison : ${CurrencyFormatter.format(d.fraisLivraison, Currency.GNF)}")
            Text("Total : ${CurrencyFormatter.format(d.total, Currency.GNF)}")
        }
        state.erreur?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The button only calls onCheckout; whether it can be pressed comes entirely from enabled.
        PrimaryButton("Commander", onCheckout, enabled = enabled, fullWidth = true)
    }
}
