/*
 * Fetches announcements for a filter into _state.annonces. Failures leave the current list
 * unchanged.
 */
package app.presentation

import app.network.SuccessResult
import kotlinx.coroutines.flow.update

/** Charge les annonces. */
private suspend fun SanteViewModel.chargerAnnoncesJob(filtre: String) {
    when (val r = repository.FetchAnnonces(filtre)) {
        is SuccessResult -> _state.update { it.copy(annonces = r.data) }
        else -> Unit
    }
}
