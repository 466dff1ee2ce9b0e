/*
 * Screen model holding FENVANOR screen state in one MutableStateFlow, exposed read-only as stateFlow.
 * loadSolde launches in screenModelScope, while the loadReleve, recharge and convert extensions
 * suspend and use the internal _state and fenvanorRepository with the same pattern: set a busy flag
 * and clear erreur, call the repository, then clear the flag and store either the data or a
 * message.
 */
package app.fenvanor

import app.network.ApiResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.fenvanor.FenvanorRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ErrorReporter(
    internal val fenvanorRepository: FenvanorRepository,
) : ScreenModel {

    /**
     * Starts with zero balances, empty lists, no flags set and GNF as the currency until loadSolde
     * replaces it.
     */
    internal val _state = MutableStateFlow(
        FenvanorState(
            solde = 0L,
            convertible = 0L,
            total = 0L,
            equivalentEurCents = 0L,
            devise = "GNF",
            lignes = emptyList(),
            catalogue = emptyList(),
            isLoading = false,
            isRecharging = false,
            erreur = null,
        )
    )
    val stateFlow = _state.asStateFlow()

    /** The name `FenvanorScreen` reads the state under. */
    val uiState get() = stateFlow

    /** The screen's first load: the balance with its currency, then the statement. */
    suspend fun charger() {
        loadSolde()
        loadReleve()
    }

    /** Reads the statement again after the [n]th payment the screen counted (none at 0: [charger] loads it). */
    suspend fun actualiser(n: Int) {
        if (n > 0) loadReleve()
    }

    /**
     * Returns at once; the request runs in screenModelScope, cancelled with the screen model, and
     * sets devise but not lignes.
     */
    fun loadSolde() {
        screenModelScope.launch {
            _state.update { it.copy(isLoading = true, erreur = null) }

            when (val result = fenvanorRepository.getSolde()) {
                is ApiResult.Success -> {
                    val solde = result.data
                    _state.update {
                        it.copy(
                            isLoading = false,
                            solde = solde.solde,
                            convertible = solde.convertible,
                            total = solde.total,
                            equivalentEurCents = solde.equivalentEurCents,
                            devise = solde.devise,
                        )
                    }
                }
                is ApiResult.Error -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            erreur = result.message,
                        )
                    }
                }
                is ApiResult.NetworkError -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            erreur = "Erreur réseau.",
                        )
                    }
                }
            }
        }
    }

    /**
     * Passing null clears the message; other fields are untouched.
     */
    fun setError(message: String?) {
        _state.update { it.copy(erreur = message) }
    }

    fun showError(message: String) = setError(message)

    /** Clears the message shown. */
    fun reset() = setError(null)
}
