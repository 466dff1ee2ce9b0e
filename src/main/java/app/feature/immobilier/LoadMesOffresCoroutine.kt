/*
 * Loads the user's sent and received offers into state, with chargementOffres set while the call
 * runs.
 */
package app.feature.immobilier

import app.network.SuccessResult
import app.result.errorMessage
import kotlinx.coroutines.flow.update

/** Charge les offres envoyées et reçues. */
internal suspend fun ImmobilierViewModel.loadMesOffres() {
    state.update { it.copy(chargementOffres = true) }
    // On failure the existing offer lists stay as they are, and only offresErreur is set.
    when (val res = api.mesOffres()) {
        is SuccessResult -> state.update { it.copy(chargementOffres = false, offresEnvoyees = res.data.envoyees, offresRecues = res.data.recues) }
        else -> state.update { it.copy(chargementOffres = false, offresErreur = res.errorMessage) }
    }
}
