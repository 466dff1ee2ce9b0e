/*
 * Shows the shopping cart and runs checkout from it, keeping the checkout form fields as
 * remembered local state and reading everything else from the view model's state flow. Whenever
 * the cart, location, payment mode, shipping choice or address changes, a quote is requested, or
 * cleared when no location is available. Pressing checkout opens a payment form that sends the
 * payment with the current form values. The form closes once the view model reports a created
 * order.
 */
package marketplace.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.common.Currency
import app.mapping.DiasporaDemandForm
import location.rememberLocationState
import marketplace.MarketplaceViewModel
import app.theme.AppColors
import app.ui.components.CurrencyFormatter

class PanierScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<MarketplaceViewModel>()
        val state by viewModel.state.collectAsState()
        var commentaire by remember { mutableStateOf("") }
        var checkoutAdresse by remember { mutableStateOf("") }
        var checkoutModePaiement by remember { mutableStateOf("standard") }
        var checkoutExpeditionId by remember { mutableStateOf<String?>(null) }
        // Controls whether the payment form is shown. It is set by checkout and cleared on dismiss
        // or once an order is created.
        var commandeCreditee by remember { mutableStateOf(false) }
        var telephone by remember { mutableStateOf("") }

        // La localisation n'est utilisée que lorsqu'elle est disponible.
        val locationState = rememberLocationState()
        // Null when there is no last location or the location is unavailable, which both clears
        // the quote and disables payment.
        val localisation = locationState.lastLocation?.takeIf { locationState.isAvailable() }
        // The cart is keyed as "id:quantite" pairs, for example "a:2, b:1", so changing a quantity
        // restarts the effect just as adding or removing an item does. Every key change cancels
        // the running block, so each typed address character requests a fresh quote.
        LaunchedEffect(
            state.panier.joinToString { "${it.id}:${it.quantite}" },
            localisation,
            checkoutModePaiement,
            checkoutExpeditionId,
            checkoutAdresse
        ) {
            if (localisation != null) {
                viewModel.createDevis(
                    expeditionId = checkoutExpeditionId,
                    adresseLivraison = checkoutAdresse,
                    latitude = localisation.latitude,
                    longitude = localisation.longitude,
                    geonameId = localisation.geonameId,
                    modePaiement = checkoutModePaiement
                )
            } else {
                // Clearing the quote makes devis null, which keeps canPay false and hides the
                // payment form.
                viewModel.resetDevis()
            }
        }
        // Also runs on first composition. If an order already exists then, any open payment form
        // is closed.
        LaunchedEffect(state.commandeCree) {
            if (state.commandeCree != null) {
                commandeCreditee = false
            }
        }

        val devis = state.devis
        // All six conditions must hold. For example, an address of only spaces, a quote still
        // loading or an empty cart each disables checkout.
        val canPay = checkoutAdresse.isNotBlank() &&
            devis != null &&
            !state.devisEnCours &&
            !state.commandeEnCours &&
            localisation != null &&
            state.panier.isNotEmpty()

        Scaffold(
            topBar = { MarketTopBar("Panier", onBack = { navigator.pop() }) },
            containerColor = AppColors.palette().background
        ) { padding ->
            MarketplaceCheckoutBar(
                padding = padding,
                state = state,
                viewModel = viewModel,
                localisation = localisation,
                locationState = locationState,
                devis = devis,
                adresse = checkoutAdresse,
                onAdresseChange = { checkoutAdresse = it },
                modePaiement = checkoutModePaiement,
                onModePaiementChange = { checkoutModePaiement = it },
                commentaire = commentaire,
                onCommentaireChange = { commentaire = it },
                expeditionId = checkoutExpeditionId,
                onExpeditionChange = { checkoutExpeditionId = it },
                enabled = canPay,
                telephone = telephone,
                onTelephoneChange = { telephone = it },
                onCheckout = { commandeCreditee = true }
            )
        }
        // The payment form needs the quote and location at the time of drawing, not only when
        // checkout was pressed. The amount shown is the quote total in GNF.
        if (commandeCreditee && devis != null && localisation != null) {
            DiasporaDemandForm(
                title = "Payer la commande",
                subtitle = CurrencyFormatter.format(devis.total, Currency.GNF),
                isScreen = state.commandeEnCours,
                error = state.paiementErreur,
                onDismiss = { commandeCreditee = false },
                onAction = { reference ->
                    viewModel.payerCommande(
                        modePaiement = checkoutModePaiement,
                        adresseLivraison = checkoutAdresse,
                        latitude = localisation.latitude,
                        longitude = localisation.longitude,
                        geonameId = localisation.geonameId,
                        telephone = telephone,
                        reference = reference,
                        expeditionId = checkoutExpeditionId
                    )
                }
            )
        }
    }
}
