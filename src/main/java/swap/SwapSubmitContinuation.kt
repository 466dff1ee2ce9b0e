/*
 * Extension on SwapScreenModel that submits a swap through its repository and writes the outcome
 * into the model's UI state. submitting is raised before the call and lowered in each outcome.
 * Errors store either the server message or a fixed network text, and onSuccess runs only on
 * success.
 */
package swap

import app.network.ApiResult
import kotlinx.coroutines.flow.update

internal suspend fun SwapScreenModel.submitSwap(
    amountIn: Long, amountOut: Long, rate: Double, pool: String,
    minAmountOut: Double?, maxAmountIn: Double?, onSuccess: () -> Unit,
) {
    // Clearing errorMessage here hides an earlier attempt's error while this one is in flight.
    _uiState.update { it.copy(submitting = true, errorMessage = null) }
    val result = swapRepository.submitSwap(amountIn, amountOut, rate, pool, minAmountOut, maxAmountIn)
    // Success leaves errorMessage untouched, so it stays as cleared at the start.
    when (result) {
        is ApiResult.Success -> {
            _uiState.update { it.copy(submitting = false) }
            // Runs only after submitting is cleared, so the callback sees a settled state.
            onSuccess()
        }
        is ApiResult.Error -> _uiState.update { it.copy(submitting = false, errorMessage = result.message) }
        is ApiResult.NetworkError -> _uiState.update { it.copy(submitting = false, errorMessage = "Erreur réseau.") }
    }
}
