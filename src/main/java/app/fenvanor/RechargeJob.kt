/*
 * Suspending extension that asks the repository to recharge by amount, tracking progress through
 * isRecharging and reporting failures through erreur in the shared state.
 */
package app.fenvanor

import app.network.ApiResult
import com.brivaro.app.domain.fenvanor.RechargeCarteResultat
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

/**
 * Recharge par carte (glue evralin `ScreenActionLambda` 1): [onResult] gets the payment intent to present;
 * a failure shows in erreur, as [recharge]'s.
 */
suspend fun ErrorReporter.reportError(amount: Long, onResult: (RechargeCarteResultat) -> Any?) {
    _state.update { it.copy(isRecharging = true, erreur = null) }
    when (val result = fenvanorRepository.rechargeCarte(amount)) {
        is ApiResult.Success -> {
            _state.update { it.copy(isRecharging = false) }
            onResult(result.data)
        }
        is ApiResult.Error -> _state.update { it.copy(isRecharging = false, erreur = result.message) }
        is ApiResult.NetworkError -> _state.update { it.copy(isRecharging = false, erreur = "Erreur réseau.") }
    }
}
