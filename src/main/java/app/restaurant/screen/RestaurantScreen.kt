/*
 * Voyager screen for one shop, backed by RestaurantScreenModel for loading, the cart, quotes,
 * messages and payment. UI-only values are kept in remembered state: the selected dish, typed
 * address, field text, applied code and payment-dialog flag. A delivery request is derived from
 * the device position plus the typed address. Any change to the cart, address or applied code
 * re-runs model.prepare and yields a new session id. Paying goes through creerEtPayer, and a
 * resulting commande closes the dialog and hands off to model.track.
 */
package app.restaurant.screen

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.marketplace.AdresseLivraisonRequest
import com.brivaro.app.data.restaurant.Plat
import app.ui.components.Scaffold
import app.coroutines.AddressProvider
import kotlinx.coroutines.launch
import payment.PlatDialog
import app.theme.AppColors
import app.math.IdGenerator

/**
 * Écran d'un restaurant : menu, panier, code promo, adresse de livraison et paiement de la commande.
 */
data class RestaurantScreen(val boutiqueId: String) : Screen {
    @Composable override fun Content() {
        val nav = LocalNavigator.currentOrThrow
        val model = koinScreenModel<RestaurantScreenModel>()
        val state by model.state.collectAsState()
        // The load runs only when state has no fiche yet, so a model that already holds one is not
        // reloaded when the effect restarts.
        LaunchedEffect(boutiqueId) { if (state.fiche == null) model.load(boutiqueId) }

        var platSelectionne by remember { mutableStateOf<Plat?>(null) }
        var adresse by remember { mutableStateOf("") }
        var codeText by remember { mutableStateOf("") }
        // codeText is the field content, while codePromo is set only on apply with trimmed,
        // non-empty text. Only codePromo feeds prepare, the session key and payment.
        var codePromo by remember { mutableStateOf<String?>(null) }
        var showPayment by remember { mutableStateOf(false) }

        // La demande de livraison n'existe qu'avec une position valide et une adresse saisie.
        val location = AddressProvider.get(false)
        // The position is kept only when the location reports valid. Otherwise addr is null, which
        // disables apply and payment and keeps the payment dialog hidden.
        val position = location.position?.takeIf { location.isValid }
        val addr: AdresseLivraisonRequest? = position?.let { p ->
            adresse.trim().takeIf { it.isNotEmpty() }?.let {
                AdresseLivraisonRequest(p.latitude, p.longitude, it)
            }
        }

        // Example: cart lines A×2 and B×1, address " 3 rue X " and code "PROMO" give "Ax2|Bx1@3
        // rue X#PROMO". Only platId and quantite enter the key, so carts differing only in choix
        // map to the same key.
        val configKey = "${state.panier.joinToString("|") { "${it.platId}x${it.quantite}" }}@${adresse.trim()}#${(codePromo ?: "").trim()}"
        // Nouvel identifiant de session pour chaque configuration panier / adresse / code promo.
        val flowSessionId = remember(configKey) { "restaurant-${IdGenerator.next()}" }

        // This effect also restarts when only addr changes, for example when the position moves
        // while the text stays the same. prepare may receive a null addr.
        LaunchedEffect(configKey, addr) { model.prepare(addr, codePromo) }

        val commande = state.commande
        // When a commande appears, the payment dialog is closed before tracking starts. A null
        // commande does nothing.
        LaunchedEffect(commande) {
            state.commande?.let {
                showPayment = false
                model.track(it, nav)
            }
        }

        val snackbar = remember { SnackbarHostState() }
        // The effect runs again for each new message value and leaves the display to the model.
        LaunchedEffect(state.message) { model.showMessage(state.message, snackbar) }

        val listState = rememberLazyListState()
        val scrollScope = rememberCoroutineScope()
        val fiche = state.fiche
        // The cart, promo, delivery and payment blocks go to RestaurantContent as one slot. Apply
        // needs a non-empty cart and addr, and payment needs addr.
        Scaffold(
            topBar = { RestaurantTopBar(fiche, nav) },
            snackbarHost = { SnackbarHost(snackbar) },
            containerColor = AppColors.current.background,
        ) { padding ->
            RestaurantContent(fiche, padding, listState,
                onRetry = { model.load(boutiqueId) },
                onPlatClick = { plat -> platSelectionne = plat },
                panierBloc = {
                    BlocPanier(state.panier, fiche?.plats ?: emptyList(),
                        onAjouter = { plat, choix ->
                            model.ajouter(plat.id, choix = choix)
                            scrollScope.launch { listState.animateScrollToItem(2) }
                        },
                        onRetirer = { m -> model.retirer(m.platId, m.choix) })
                    BlocCodePromo(codePromo, state.devis, state.devisEnCours, codeText,
                        onCodeChange = { codeText = it },
                        onApply = { val c = codeText.trim(); if (c.isNotEmpty()) codePromo = c },
                        canApply = state.panier.isNotEmpty() && addr != null)
                    BlocLivraison(location, position, adresse,
                        onAdresseChange = { adresse = it })
                    BlocPaiement(state.devis, enabled = addr != null,
                        onPayer = { showPayment = true })
                })
        }

        // The dish dialog closes only when addToCart returns true; otherwise it stays open with
        // the same dish.
        platSelectionne?.let { plat ->
            PlatDetailDialog(plat,
                onDismiss = { platSelectionne = null },
                onAjouter = { quantite, choix ->
                    if (model.addToCart(plat, choix, quantite)) platSelectionne = null
                })
        }

        val devis = state.devis
        // The dialog needs both a quote and addr. If either becomes null while it is open, it
        // disappears even though showPayment stays true. It reappears once both are present again.
        if (showPayment && devis != null && addr != null) {
            val total = PriceFormatter.format(devis.total, devis.devise)
            // Payment uses the session id of the current configuration and the applied codePromo,
            // never the raw field text.
            PlatDialog("Payer la commande", total, state.paymentEnabled, state.paymentLabel,
                onDismiss = { showPayment = false },
                onPayer = { moyen -> model.creerEtPayer(addr, flowSessionId, codePromo, moyen) })
        }
    }
}
