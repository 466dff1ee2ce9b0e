/*
 * Fetches market prices into _state.prixMarche, and chargerAlertes launches that fetch in
 * screenModelScope. Any result other than success is ignored, so the prices already shown stay in
 * place.
 */
package app.presentation

import app.network.SuccessResult
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private suspend fun RegimeSouverainScreenModel.chargerAlertesJob(produit: String?, region: String?) {
    when (val r = repository.getPrixMarche(produit, region)) {
        is SuccessResult -> _state.update { it.copy(prixMarche = r.data) }
        else -> Unit
    }
}

/** Loads the market price of [produit] in [region] (all when null). */
fun RegimeSouverainScreenModel.chargerAlertes(produit: String? = null, region: String? = null) {
    screenModelScope.launch { chargerAlertesJob(produit, region) }
}
