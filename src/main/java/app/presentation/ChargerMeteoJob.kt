/*
 * Loads the weather for a region into _state.meteo, and failures keep the previous weather.
 */
package app.presentation

import app.network.SuccessResult
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private suspend fun RegimeSouverainScreenModel.chargerMeteoJob() {
    when (val r = repository.getMeteo(_state.value.region)) {
        is SuccessResult -> _state.update { it.copy(meteo = r.data) }
        else -> Unit
    }
}

/** Loads the weather of [region]. */
fun RegimeSouverainScreenModel.chargerMeteo(region: String) {
    // The region must be stored first because chargerMeteoJob reads it back from _state.
    _state.update { it.copy(region = region) }
    screenModelScope.launch { chargerMeteoJob() }
}
