package app.presentation

import app.network.ApiResult
import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.CancelPassCall
import com.brivaro.app.data.repositories.Evenement
import com.brivaro.app.data.repositories.EvenementRepository
import com.brivaro.app.data.repositories.EvenementsListCall
import com.brivaro.app.data.repositories.HttpClientProvider
import com.brivaro.app.data.repositories.MesPassesCall
import com.brivaro.app.data.repositories.eventReservation
import com.brivaro.app.data.repositories.fetchEvenement
import com.brivaro.app.domain.evenement.Pass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Événements: the list, one event, the passes bought with the PIN, my passes. */
data class EvenementCreerState(
    val evenements: List<Evenement> = emptyList(),
    val evenement: Evenement? = null,
    val passes: List<Pass> = emptyList(),
    val isLoading: Boolean = false,
    val isSubmitting: Boolean = false,
    val isPublishing: Boolean = false,
    val error: String? = null,
    val message: String? = null,
)

class EvenementViewModel(private val repository: EvenementRepository) : ScreenModel {
    private val _state = MutableStateFlow(EvenementCreerState())
    val state: StateFlow<EvenementCreerState> = _state.asStateFlow()
    val stateHolder: StateFlow<EvenementCreerState> get() = state
    private val provider get() = HttpClientProvider(repository.httpClient)

    private fun load(block: suspend () -> EvenementCreerState.() -> EvenementCreerState) {
        _state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            val result = safeApiCall { block() }
            _state.update { if (result is SuccessResult) result.data(it).copy(isLoading = false) else it.copy(isLoading = false, error = message(result)) }
        }
    }

    fun loadEvenements(categorie: String? = null, recherche: String? = null, page: Int = 1) = load {
        val evenements = EvenementsListCall(provider, page, 20, categorie, recherche, null)()
        return@load { copy(evenements = evenements) }
    }

    fun loadEvenement(evenementId: String) {
        _state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            val result = repository.fetchEvenement(evenementId)
            _state.update { if (result is SuccessResult) it.copy(isLoading = false, evenement = result.data) else it.copy(isLoading = false, error = message(result)) }
        }
    }

    /** Buys [quantite] passes of ticket type [typeBilletId] of the event shown, paid from the wallet with [pin]. */
    fun purchasePass(typeBilletId: String, libelle: String, quantite: Int, pin: String, onSuccess: () -> Unit) {
        val evenement = _state.value.evenement ?: return
        _state.update { it.copy(isSubmitting = true, error = null) }
        screenModelScope.launch {
            val result = safeApiCall { eventReservation(provider, evenement.id, typeBilletId, quantite, pin) }
            if (result is SuccessResult) {
                _state.update { it.copy(isSubmitting = false, message = "$quantite × $libelle", passes = result.data.passes + it.passes) }
                onSuccess()
                loadEvenement(evenement.id)
            } else {
                _state.update { it.copy(isSubmitting = false, error = message(result)) }
            }
        }
    }

    fun loadPasses() = load {
        val passes = MesPassesCall(provider)()
        return@load { copy(passes = passes) }
    }

    fun cancelPass(passId: String) = load {
        CancelPassCall(provider, passId)
        val passes = MesPassesCall(provider)()
        return@load { copy(passes = passes) }
    }

    private fun message(result: ApiResult<*>) = (result as? ErrorResult)?.message ?: "Erreur réseau."
}
