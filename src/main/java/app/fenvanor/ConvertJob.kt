/*
 * Suspending extension that sends a conversion of unites with the given reference and source to
 * the repository, mirroring recharge: same isRecharging flag, same error handling.
 */
package app.fenvanor

import app.network.ApiResult
import kotlinx.coroutines.flow.update

/**
 * Lance une conversion FENVANOR via le dépôt.
 */
suspend fun ErrorReporter.convert(
    unites: Long,
    reference: String,
    source: String,
    onResult: (RechargeResultFenvanor) -> Unit,
) {
    // Shares isRecharging with recharge, so the state cannot tell the two operations apart while
    // either runs.
    _state.update { it.copy(isRecharging = true, erreur = null) }

    when (val result = fenvanorRepository.convert(unites, reference, source)) {
        is ApiResult.Success -> {
            _state.update { it.copy(isRecharging = false) }
            // Called only on success; balances are not refreshed here.
            onResult(result.data)
        }
        is ApiResult.Error -> {
            _state.update {
                it.copy(
                    isRecharging = false,
                    erreur = result.message,
                )
            }
        }
        is ApiResult.NetworkError -> {
            _state.update {
                it.copy(
                    isRecharging = false,
                    erreur = "Erreur réseau.",
                )
            }
        }
    }
}
