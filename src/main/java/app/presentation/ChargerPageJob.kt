/*
 * Loads one page of events, 20 per page, into _state.evenements, using the type filter and search
 * text held in _state. The loading flag is raised and the old error cleared before the call. API
 * and network failures each lower the flag and store a message in errorEvenement.
 */
package app.presentation

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import kotlinx.coroutines.flow.update

/**
 * Charge une page de résultats, par pages de 20.
 */
private suspend fun EvenementViewModel.chargerPageJob(page: Int) {
    _state.update { it.copy(isLoadingEvenement = true, errorEvenement = null) }
    val filtre = _state.value.filtreType
    // A blank query, such as spaces only, is sent as null rather than as text.
    val q = _state.value.q.let { if (it.isBlank()) null else it }
    when (val result = safeApiCall { com.brivaro.app.data.repositories.EvenementsListCall(provider, page, 20, filtre, q, null)() }) {
        is SuccessResult -> _state.update {
            it.copy(
                evenements = result.data,
                isLoadingEvenement = false,
            )
        }
        is ErrorResult -> _state.update {
            it.copy(isLoadingEvenement = false, errorEvenement = result.message)
        }
        is NetworkError -> _state.update {
            it.copy(isLoadingEvenement = false, errorEvenement = "Erreur réseau.")
        }
    }
}
