package app.presentation

import app.network.SuccessResult
import app.network.ErrorResult
import app.network.NetworkError
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.DiasporaRepository
import com.brivaro.app.data.repositories.TransfertDiaspora
import com.brivaro.app.data.repositories.fetchTransfertsRecus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class DiasporaUiState(
    val transfertsRecus: List<TransfertDiaspora> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    /** What to tell the user after an action (the withdrawal code of a transfer). */
    val message: String? = null,
)

/** Diaspora transfers (part P03): the transfers received. */
class DiasporaViewModel(private val repository: DiasporaRepository) : ScreenModel {
    private val _uiState = MutableStateFlow(DiasporaUiState())
    val uiState: StateFlow<DiasporaUiState> = _uiState.asStateFlow()

    fun chargerTransfertsRecus() {
        _uiState.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            when (val r = safeApiCall { fetchTransfertsRecus(repository) }) {
                is SuccessResult -> _uiState.update { it.copy(isLoading = false, transfertsRecus = r.data) }
                is ErrorResult -> _uiState.update { it.copy(isLoading = false, error = r.message) }
                NetworkError -> _uiState.update { it.copy(isLoading = false, error = "Connexion impossible.") }
            }
        }
    }

    /** A transfer available for withdrawal is cashed out at an agent with its withdrawal code. */
    fun retirerTransfert(id: String) {
        val code = _uiState.value.transfertsRecus.firstOrNull { it.id == id }?.codeRetrait ?: return
        _uiState.update { it.copy(message = "Code de retrait : $code. Présentez-le à un agent de retrait.") }
    }
}
