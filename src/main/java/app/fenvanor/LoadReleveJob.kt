/*
 * Suspending extension that fetches the statement through the repository and writes the outcome
 * into ErrorReporter's shared state; it launches no coroutine, so the caller supplies one.
 */
package app.fenvanor

import app.network.ApiResult
import kotlinx.coroutines.flow.update

/**
 * Charge le solde et le relevé FENVANOR.
 */
suspend fun ErrorReporter.loadReleve() {
    // Clears any earlier error so only this request's outcome is shown once loading ends.
    _state.update { it.copy(isLoading = true, erreur = null) }

    when (val result = fenvanorRepository.getReleve()) {
        is ApiResult.Success -> {
            val releve = result.data
            // Replaces balances and lines but leaves devise and catalogue as they were.
            _state.update {
                it.copy(
                    isLoading = false,
                    solde = releve.solde,
                    convertible = releve.convertible,
                    total = releve.total,
                    equivalentEurCents = releve.equivalentEurCents,
                    lignes = releve.lignes,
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
