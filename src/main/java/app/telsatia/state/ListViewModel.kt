package app.telsatia.state

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.telsatia.fetchTontines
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

/** Loads the user's telsatias for the list screen. */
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
}
