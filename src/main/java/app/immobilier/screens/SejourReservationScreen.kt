/*
 * Shows one stay reservation. It loads the reservation through SejoursViewModel by id, derives the
 * user's role from state.userId, and renders SejourDetails inside a Scaffold. Two overlays can
 * appear on top. The problem-report screen shows when state.signalement is set and
 * peutSignalerProbleme allows it. DialogueSignature shows once a geste has been picked. The picked
 * geste lives in remembered local state, while everything else comes from model.state.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.immobilier.GesteSejour
import com.brivaro.app.domain.immobilier.peutSignalerProbleme
import com.brivaro.app.feature.immobilier.SejoursViewModel
import kotlinx.datetime.Clock
import app.theme.AppColors

/**
 * Une réservation de séjour : son détail, le signalement d'un problème et les gestes
 * possibles sur le séjour.
 */
internal data class SejourReservationScreen(val reservationId: String) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<SejoursViewModel>()
        val state by model.state.collectAsState()
        // Null means no signature dialog. SejourDetails sets it through onDeposerGeste, and
        // cancelling or confirming clears it.
        var geste by remember { mutableStateOf<GesteSejour?>(null) }

        LaunchedEffect(reservationId) { model.load(reservationId) }

        val reservation = state.reservation
        // Read again on each recomposition, so SejourDetails and DialogueSignature get the same
        // instant within one pass.
        val maintenant = Clock.System.now()
        // The userId null check stops a null proprietaireId from matching an unknown user. For
        // example, userId "u1" with proprietaireId "u1" gives true, and a null userId always gives
        // false.
        val estProprietaire = reservation != null &&
            state.userId != null &&
            reservation.proprietaireId == state.userId
        // Partie au séjour : propriétaire ou voyageur.
        val estClient = reservation != null &&
            state.userId != null &&
            (reservation.proprietaireId == state.userId || reservation.voyageurId == state.userId)

        val tokens = AppColors.current()

        Scaffold(
            topBar = {
                IskaTopBar(
                    title = "Réservation",
                    subtitle = reservation?.let { "Du ${formatDate(it.debut)} au ${formatDate(it.fin)}" },
                    onBack = { navigator.pop() },
                )
            },
            containerColor = tokens.background,
        ) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                SejourDetails(
                    state = state,
                    estProprietaire = estProprietaire,
                    estClient = estClient,
                    maintenant = maintenant,
                    onDeposerGeste = { geste = it },
                    onGesteHorsLigne = {
                        model.enregistrerGesteHorsLigne(it)
                        model.reset(reservation)
                    },
                    onReference = { model.reset(it) },
                    onReponseLitige = model::modifierReponseLitige,
                    onRepondreLitige = { reservation?.let(model::repondreLitige) },
                )
            }
        }

        // Le signalement n'est proposé qu'aux parties, et selon le statut de la réservation.
        val signalement = state.signalement
        // A loaded report draft alone is not enough: if the user is neither party, or the status
        // rules it out, the overlay stays hidden.
        if (signalement != null && reservation != null && peutSignalerProbleme(reservation.statut, estClient)) {
            ReservationSejourScreen(
                reservation = reservation,
                signalement = signalement,
                submitting = state.envoiSignalement,
                error = state.erreurSignalement,
                onModifier = model::modifierSignalement,
                onAbandonner = model::abandonnerSignalement,
                onEnvoyer = { model.envoyerSignalement(reservation) },
            )
        }

        // Copying the delegated var into a local val allows a smart cast, and it pins the geste
        // that the confirm lambda will submit.
        val enChantier = geste
        if (enChantier != null && reservation != null) {
            DialogueSignature(
                geste = enChantier,
                reservation = reservation,
                userId = state.userId,
                maintenant = maintenant,
                enCours = state.gesteEnCours,
                onAnnuler = { geste = null },
                onConfirmer = { saisie ->
                    model.deposerGeste(enChantier, reservation, saisie)
                    geste = null
                },
            )
        }
    }
}
