package feature.viewmodels

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.LitigesFetch
import com.brivaro.app.domain.escrow.Litige
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class EscrowUiState(
    val litiges: List<Litige> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)

/** Escrows and their disputes (part P03). */
class EscrowViewModel(private val litigesFetch: LitigesFetch) : ScreenModel {
    private val _state = MutableStateFlow(EscrowUiState())
    val state: StateFlow<EscrowUiState> = _state.asStateFlow()

    /** Loads the disputes the user is a party to. */
    fun chargerLitiges() {
        _state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            runCatching { litigesFetch.fetch() }
                .onSuccess { l -> _state.update { it.copy(isLoading = false, litiges = l) } }
                .onFailure { e -> _state.update { it.copy(isLoading = false, error = e.message ?: "Erreur de chargement") } }
        }
    }
}
