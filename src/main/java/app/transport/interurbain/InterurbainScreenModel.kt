/*
 * Holds the state of the user's interurban trips screen and starts loading it; loadTrajets reads
 * the repository and writes the results into state.
 */
package app.transport.interurbain

import com.brivaro.app.data.transport.HttpClientHolder
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InterurbainScreenModel(
    val repository: HttpClientHolder,
) : ScreenModel {
    /**
     * It starts with chargement true, so the screen shows loading before charger is first called.
     */
    val state = MutableStateFlow(
        MesTrajetsInterurbainState(trajets = emptyList(), chargement = true, erreur = null),
    )

    val uiState: StateFlow<MesTrajetsInterurbainState> = state.asStateFlow()
    /**
     * etat and uiState are the same read-only view of state.
     */
    val etat: StateFlow<MesTrajetsInterurbainState> get() = uiState

    /** Charge mes trajets (publiés et réservés). */
    fun charger() {
        // Each call starts a new load in screenModelScope, which is cancelled when the model is
        // disposed; calls are not merged, so two loads can overlap.
        screenModelScope.launch { loadTrajets(this@InterurbainScreenModel) }
    }

}
