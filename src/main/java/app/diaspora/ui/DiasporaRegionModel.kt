/*
 * Holds the agents screen state in one MutableStateFlow and fills it from the repository. It
 * starts on region "Conakry" with an empty list. load sets the nearby flag, reloads the current
 * region and launches a status refresh alongside. selectRegion replaces the agent list, and
 * applyUserLocation may swap in nearby agents.
 */
package app.diaspora.ui

import app.network.ApiSuccess
import app.network.safeApiCall
import com.brivaro.app.data.repositories.fetchAgentsNearby
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.AgentDiaspora
import com.brivaro.app.data.repositories.DiasporaRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DiasporaRegionModel(
    val repository: DiasporaRepository,
) : ScreenModel {

    private val _regionState = MutableStateFlow(AgentsUiState("Conakry", false, emptyList(), false, null, null))
    val regionFlow: StateFlow<AgentsUiState> = _regionState.asStateFlow()
    @JvmField val regionState: MutableStateFlow<AgentsUiState> = _regionState

    val agents: StateFlow<AgentsUiState> get() = regionFlow
    private var allowNearby = false

    /** Loads the region's agents and whether cashing out is open. */
    fun load(allowNearbyFallback: Boolean) {
        // This must run before applyUserLocation, which returns at once while this flag is false.
        allowNearby = allowNearbyFallback
        selectRegion(_regionState.value.region)
        screenModelScope.launch(block = statusRefreshCoroutine(this))
    }

    /** With a position, the agents within 10 km of it are listed in place of the region's. */
    fun applyUserLocation(latitude: Double?, longitude: Double?) {
        if (!allowNearby || latitude == null || longitude == null) return
        screenModelScope.launch {
            val res = safeApiCall { repository.fetchAgentsNearby(latitude, longitude) }
            // A failed call leaves the state unchanged. A success sets nearbyFallback, which stops
            // a region load still in flight from overwriting these agents, whichever of the two
            // finishes first.
            if (res is ApiSuccess<List<AgentDiaspora>>) _regionState.update { it.copy(agents = res.data, nearbyFallback = true) }
        }
    }

    /** Charge le catalogue d'agents diaspora pour la région choisie. */
    fun selectRegion(region: String) {
        // Clearing nearbyFallback here lets this region's list replace a nearby list shown
        // earlier.
        _regionState.update { it.copy(region = region, selecteurOuvert = false, nearbyFallback = false) }
        val chargerAgents = regionLoadCoroutine(this, region)
        screenModelScope.launch {
            _regionState.update { it.copy(chargement = true) }
            when (val res = chargerAgents()) {
                is ApiSuccess<*> -> _regionState.update {
                    @Suppress("UNCHECKED_CAST")
                    val list = res.data as List<AgentDiaspora>
                    when {
                        // Stale responses are dropped. After selecting region A and then region B,
                        // the A result finds region B in the state and leaves it as it is.
                        it.region != region -> it
                        it.nearbyFallback -> it.copy(chargement = false)
                        else -> it.copy(chargement = false, agents = list)
                    }
                }
                else -> _regionState.update { if (it.region != region) it else it.copy(chargement = false) }
            }
        }
    }
}
