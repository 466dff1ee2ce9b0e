package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SimulationScreenModel(
    val repository: ImmobilierRepository,
) : ScreenModel {

    private val state = MutableStateFlow(SimulationState(null, null, null, false, null))
    val stateFlow = state.asStateFlow()

    fun setError(message: String?) {
        state.update { it.copy(error = message) }
    }

    /** Applique [transform] à l’état, sauf si un calcul est déjà en cours. */
    fun launchAction(transform: suspend (SimulationState) -> SimulationState) {
        // Returns silently while loading is true; the call is dropped, not queued.
        if (state.value.loading) return
        screenModelScope.launch {
            // Reads state when the coroutine starts and overwrites it with the result, so updates
            // made during transform, such as setError, are lost.
            state.value = transform(state.value)
        }
    }
}
