package swap

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.swap.SwapRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.network.ApiResult
import com.brivaro.app.domain.swap.EstimationSwap
import com.brivaro.app.domain.swap.Swap
import kotlinx.coroutines.launch

class SwapScreenModel(
    val swapRepository: SwapRepository,
) : ScreenModel {

    /**
     * Starts empty: null fields, empty lists, and both flags false until a load completes.
     */
    val _uiState = MutableStateFlow(SwapUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Launched in screenModelScope, so loading is cancelled when the screen model is disposed.
     */
    fun loadSwap(id: String) {
        screenModelScope.launch { loadSwapCoroutine(id) }
    }

    fun refresh() {
        screenModelScope.launch { refreshCoroutine() }
    }

    val uiStateFlow get() = uiState

    /** A swap of [montant] at [primePct] % priced before it is confirmed (glue evralin `ScreenActionLambda` 2); [onSuccess] gets the estimate. */
    suspend fun requestReorder(montant: Long, primePct: Double, onSuccess: (EstimationSwap) -> Any?) {
        _uiState.update { it.copy(submitting = true, errorMessage = null) }
        val result = swapRepository.estimer(montant, primePct)
        _uiState.update { it.copy(submitting = false, errorMessage = result.errorText()) }
        if (result is ApiResult.Success) onSuccess(result.data)
    }

    /** A dispute on the swap [swapId] for [motif] (glue evralin `ScreenActionLambda` 3); [onSuccess] gets the swap as it now stands. */
    suspend fun requestReturn(swapId: String, motif: String, onSuccess: (Swap) -> Any?) {
        _uiState.update { it.copy(submitting = true, errorMessage = null) }
        val result = swapRepository.contester(swapId, motif)
        _uiState.update { if (result is ApiResult.Success) it.copy(submitting = false, swap = result.data) else it.copy(submitting = false, errorMessage = result.errorText()) }
        if (result is ApiResult.Success) onSuccess(result.data)
    }

    /** Loads the swap [swapId], then runs [onLoaded]. */
    fun loadSwapWith(swapId: String, onLoaded: () -> Unit) {
        screenModelScope.launch { loadSwapCoroutine(swapId); onLoaded() }
    }

    /** The market, my offers and my swaps. */
    fun load(filtre: String?) {
        screenModelScope.launch(block = ScreenModelLoadTask(this, null))
    }

    /** Puts my notes on the market, between [billetageCentimes] and [montantCentimes], for a premium of [primeCentimes] %. */
    fun offer(billetageCentimes: Long, montantCentimes: Long, primeCentimes: Long, onResult: (Boolean) -> Unit) {
        screenModelScope.launch {
            _uiState.update { it.copy(submitting = true, errorMessage = null) }
            val result = swapRepository.offrir(billetageCentimes, montantCentimes, primeCentimes)
            _uiState.update { it.copy(submitting = false, errorMessage = result.errorText(), myOffers = if (result is ApiResult.Success) it.myOffers + result.data else it.myOffers) }
            onResult(result is ApiResult.Success)
        }
    }

}
