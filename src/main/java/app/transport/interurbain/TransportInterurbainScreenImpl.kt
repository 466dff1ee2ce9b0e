/*
 * Shows the inter-city carpooling screen and, over it, the sheets that take one trip from opening
 * to a paid booking. Two screen models come from Koin. ReservationScreenModel holds the state this
 * screen reads: the open trip, the booking in progress and the current user.
 * InterurbainScreenModel is only handed on to the tab content. Which sheet shows is worked out
 * again on each recomposition from that state, and the wallet path also needs a local flag that
 * the booking sheet sets before the PIN sheet can appear.
 */
package app.transport.interurbain

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import app.time.maintenant
import app.ui.components.AppBottomSheet
import app.ui.components.AppTopBar
import app.ui.components.SecondaryButton
import feature.wallet.screens.ErrorBanner
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import wallet.ConfirmationSheets

/**
 * Transport interurbain : publier un trajet (le bouton flottant), les onglets Rechercher / Mes trajets ([InterurbainContentLambda]), la
 * feuille d'un trajet ouvert, puis celle de la réservation ; un paiement par le portefeuille est
 * confirmé par le code PIN.
 */
object TransportInterurbainScreenImpl : Screen {
    @Composable
    override fun Content() {
        // Throws when the screen is composed outside a Voyager navigator. The navigator serves for
        // back, the publish form and the identity step.
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<ReservationScreenModel>()
        val mesTrajets = koinScreenModel<InterurbainScreenModel>()
        // Passed as a State to the tab content, which reads it itself. The sheets below read its
        // current value.
        val uiState = model.stateFlow.collectAsState()
        Scaffold(
            topBar = { AppTopBar("Transport interurbain", subtitle = "Covoiturage entre villes de Guinée", onBack = navigator::pop) },
            floatingActionButton = {
                // Opens the form for publishing a new trip.
                FloatingActionButton(onClick = { navigator.push(PublierTrajetInterurbainScreenImpl) }) {
                    Icon(Icons.Default.Add, contentDescription = "Publier un trajet")
                }
            },
        ) { padding ->
            InterurbainContentLambda(model, mesTrajets, navigator, uiState, padding)
        }
        // The sheets are composed after the Scaffold, so they sit over it. They all read one
        // snapshot of the state, so the checks below agree with each other.
        val etat = uiState.value
        val reservation = etat.reservation
        val trajet = etat.trajetOuvert
        // The trip detail shows only while the state holds no booking. Once a booking exists, the
        // booking sheets take its place. The flag passed tells whether the current user is the
        // trip's driver, since the driver's id is compared with moi.
        if (trajet != null && reservation == null) {
            AppBottomSheet(model::fermerTrajet, "${trajet.departVille} → ${trajet.arriveeVille}") {
                FeuilleDetailTrajetContent(trajet, maintenant().date, trajet.chauffeur.id == etat.moi) {
                    // The detail is closed first, then the trip is validated.
                    model.fermerTrajet()
                    model.validerTrajet(trajet)
                }(this, currentComposer, 0)
            }
        }
        // Without a booking nothing more is drawn. This early return also keeps the remember below
        // out of composition until a booking exists.
        if (reservation == null) return
        // This flag records whether the PIN was asked for. It is keyed on the booking's
        // idempotency key, so a new booking starts with it false, while recompositions of the same
        // booking keep it.
        var codeDemande by remember(reservation.cleIdempotence) { mutableStateOf(false) }
        if (reservation.palierKyc) {
            // The wallet's KYC ceiling (403 KYC_PALIER_ATTEINT): the booking closes on the way to identity verification.
            AppBottomSheet(model::submit, "Payer avec le portefeuille") {
                reservation.erreur?.let { ErrorBanner(it) }
                SecondaryButton("Vérifier mon identité", onClick = { NavigationAction(model, navigator, 0).invoke() }, fullWidth = true)
            }
        } else if (codeDemande && !reservation.especes && reservation.confirmee == null) {
            ConfirmationSheets.ConfirmationSheet(
                "Payer avec le portefeuille",
                "${pluraliser(reservation.places, "place", "places")} · ${formatPrix(reservation.trajet.prixParPlace * reservation.places)}",
                reservation.envoi,
                reservation.erreur,
                { pin -> model.reserve(pin) },
                { codeDemande = false },
            )
        } else {
            // This is the default booking sheet. A cash booking is sent at once without a PIN
            // through reserve(null). A wallet booking only sets codeDemande, so the next
            // recomposition shows the PIN sheet. Closing calls submit, the same action the KYC
            // sheet uses.
            FeuilleReservation(
                reservation,
                onFermer = model::submit,
                onPlaces = model::modifierPlacesReservation,
                onEspeces = { model.choisirMoyen(if (it) PaymentMethod.ESPECES else PaymentMethod.PORTEFEUILLE) },
                onConfirmer = { if (reservation.especes) model.reserve(null) else codeDemande = true },
                onRecharger = {},
            )
        }
    }
}
