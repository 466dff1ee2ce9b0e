/*
 * Suspending extension that asks the repository to recharge by amount, tracking progress through
 * isRecharging and reporting failures through erreur in the shared state.
 */
package app.fenvanor

import app.network.ApiResult
import kotlinx.coroutines.flow.update

/**
 * Recharge le solde FENVANOR avec le montant spécifié.
 */
suspend fun ErrorReporter.recharge(amount: Long, onResult: (RechargeResultFenvanor) -> Unit) {
    _state.update { it.copy(isRecharging = true, erreur = null) }

    when (val result = fenvanorRepository.recharge(amount)) {
        is ApiResult.Success -> {
            _state.update { it.copy(isRecharging = false) }
            // Runs only on success, after isRecharging is cleared; failures never reach the
            // callback and surface only through erreur.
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
