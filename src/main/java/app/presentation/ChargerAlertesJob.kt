package app.presentation

import app.network.SuccessResult
import kotlinx.coroutines.flow.update

private suspend fun RegimeSouverainScreenModel.chargerAlertesJob() {
    // Failures are ignored, and the current prixMarche value stays.
    when (val r = repository.getPrixMarche()) {
        is SuccessResult -> _state.update { it.copy(prixMarche = r.data) }
        else -> Unit
    }
}
