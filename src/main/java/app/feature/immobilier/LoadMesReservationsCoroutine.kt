/*
 * Fetches the traveller and host reservation lists in one call and merges them into
 * SejoursViewModel state.
 */
package app.feature.immobilier

import app.result.errorMessage
import app.result.payload
import kotlinx.coroutines.flow.update

/** Charge les deux volets : côté voyageur et côté hôte. */
internal suspend fun SejoursViewModel.loadMesReservations(authenticated: Boolean) {
    // When not authenticated, erreur and dangerLitige are reset; when authenticated they are kept.
    // The session id is read again on each load.
    state.update { it.copy(chargement = true, erreur = if (authenticated) it.erreur else null, session = auth.currentSession()?.userId, dangerLitige = if (authenticated) it.dangerLitige else null) }
    val sejours = api.mesReservations()
    // A missing payload part keeps its previous value, and a missing error keeps the previous
    // erreur.
    state.update {
        it.copy(
            chargement = false,
            voyageur = sejours.payload?.voyageur ?: it.voyageur,
            hote = sejours.payload?.hote ?: it.hote,
            erreur = sejours.errorMessage ?: it.erreur,
        )
    }
}
