/*
 * Fetches categories through safeApiCall into _uiState.categories. Any result other than success
 * is dropped, and the categories already held stay in place.
 */
package app.presentation

import app.network.SuccessResult
import kotlinx.coroutines.flow.update

private suspend fun MissionsViewModel.chargerFavorisJob() {
    // Charge les catégories.
    when (val r =
        app.network.safeApiCall { com.brivaro.app.data.repositories.FetchCategoriesSuspend(repository).fetch() }) {
        is SuccessResult -> _uiState.update {
            it.copy(
                categories = r.data
            )
        }
        else -> Unit
    }
}
