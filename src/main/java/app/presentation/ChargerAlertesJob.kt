package app.presentation

import app.network.SuccessResult
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private suspend fun RegimeSouverainScreenModel.chargerAlertesJob() {
    // Failures are ignored, and the current prixMarche value stays.
    when (val r = repository.getPrixMarche()) {
        is SuccessResult -> _state.update { it.copy(prixMarche = r.data) }
        else -> Unit
    }
}

/** Loads the market price. */
fun RegimeSouverainScreenModel.chargerAlertes() {
    screenModelScope.launch { chargerAlertesJob() }
}
