package app.feature.immobilier

import app.result.errorMessage
import app.result.payload
import com.brivaro.app.domain.immobilier.STATUTS_AVEC_LITIGE
import kotlinx.coroutines.flow.update

/** Charge une réservation et, si son statut admet un litige, ouvre celui-ci. */
internal suspend fun SejoursViewModel.loadSejour(authenticated: Boolean, sejourId: String) {
    // When not authenticated, the previous error and litige danger are dropped; the session id is
    // reread on every load.
    state.update { it.copy(chargement = true, erreur = if (authenticated) it.erreur else null, session = auth.currentSession()?.userId, dangerLitige = if (authenticated) it.dangerLitige else null) }
    val result = api.reservationSejour(sejourId)
    state.update { prev ->
        val reservation = result.payload ?: prev.reservationSejour
        // On failure the previous reservation and error stay in place.
        var next = prev.copy(chargement = false, reservationSejour = reservation, erreur = result.errorMessage ?: prev.erreur)
        // Une demande de litige en attente est abandonnée dès que le séjour n'est plus en cours ; son erreur est reprise
        if (next.ouvrirDangerLitige != null && reservation != null && reservation.statut != "en_cours") {
            next = next.copy(
                ouvrirDangerLitige = null,
                erreurDangerLitige = null,
                erreur = next.erreurDangerLitige ?: next.erreur,
            )
        }
        next
    }
    // Only a freshly loaded payload can open a litige, never the kept reservation.
    result.payload?.takeIf { it.statut in STATUTS_AVEC_LITIGE }?.let { openLitige(it.id) }
}
