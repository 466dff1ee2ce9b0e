package app.presentation

import app.network.ErrorResult
import app.network.SuccessResult
import kotlinx.coroutines.flow.update

private suspend fun MissionsViewModel.chargerCandidaturesJob(offreId: String) {
    // Resets first so the candidatures of a previous offer never show. isAuthor stays null unless
    // the call succeeds or returns 403.
    _uiState.update { it.copy(candidatures = emptyList(), isAuthor = null) }
    when (val r =
        app.network.safeApiCall { com.brivaro.app.data.repositories.offreCandidaturesFetch(repository, offreId) }) {
        is SuccessResult -> _uiState.update { it.copy(candidatures = r.data, isAuthor = true) }
        // Un 403 signale que l'accès est refusé.
        is ErrorResult -> if (r.code == 403) _uiState.update { it.copy(isAuthor = false) }
        else -> Unit
    }
}
