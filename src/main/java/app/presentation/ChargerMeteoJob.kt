package app.presentation

import app.network.SuccessResult
import kotlinx.coroutines.flow.update

private suspend fun RegimeSouverainScreenModel.chargerMeteoJob() {
    // Failures are ignored, and the last meteo value stays in state.
    when (val r = com.brivaro.app.data.repositories.FetchMeteoAgri()) {
        is SuccessResult -> _state.update { it.copy(meteo = r.data) }
        else -> Unit
    }
}
