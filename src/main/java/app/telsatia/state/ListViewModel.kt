package app.telsatia.state

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.telsatia.CreerTelsatiaRequest
import com.brivaro.app.data.telsatia.createTontine
import com.brivaro.app.data.telsatia.fetchTontines
import com.brivaro.app.data.telsatia.joinTontine
import com.brivaro.app.domain.telsatia.StatutTelsatia
import com.brivaro.app.domain.telsatia.Telsatia
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The tontines list: my telsatias, the running ones on top. */
data class TelsatiaListState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val tontines: List<Telsatia> = emptyList(),
) {
    val topTontines: List<Telsatia> get() = tontines.filter { it.statut == StatutTelsatia.ACTIVE }
}

/** Loads the user's telsatias for the list screen, and creates one. */
class ListViewModel(private val client: HttpClient) : ScreenModel {
    private val state = MutableStateFlow(TelsatiaListState())
    val uiState: StateFlow<TelsatiaListState> = state

    fun load() {
        state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            val result = runCatching { fetchTontines(client) }
            state.update { s -> result.fold({ s.copy(isLoading = false, tontines = it) }, { s.copy(isLoading = false, error = it.message ?: "Erreur") }) }
        }
    }

    fun reload() = load()

    /** The telsatia picked in the list (`app.actions.DeferredAction`'s last kind). */
    val selection = MutableStateFlow<String?>(null)

    fun selectionner(id: String) { selection.value = id }

    /** Sends the creation form; the new telsatia joins the list, and [onResult] gets it or the failure. */
    fun creer(request: CreerTelsatiaRequest, onResult: (Result<Telsatia>) -> Unit) {
        screenModelScope.launch {
            val result = runCatching { createTontine(client, request) }
            result.onSuccess { t -> state.update { it.copy(tontines = listOf(t) + it.tontines) } }
            onResult(result)
        }
    }

    /** Joins the telsatia [telsatiaId] at its contribution [montant] with my [pin] (glue evralin `ScreenActionLambda` 5): it joins my list, or the refusal is shown. */
    suspend fun joinTelsatia(telsatiaId: String, montant: Long, pin: String) {
        runCatching { joinTontine(client, telsatiaId, montant, pin) }
            .onSuccess { t -> state.update { s -> s.copy(error = null, tontines = listOf(t) + s.tontines.filter { it.id != t.id }) } }
            .onFailure { e -> state.update { it.copy(error = e.message ?: "Erreur") } }
    }
}
