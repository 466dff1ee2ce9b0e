/*
 * Runs a text search around the current position and stores the results in the shared map state.
 */
package app.carte

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import kotlinx.coroutines.flow.update

class SearchResultsLoader internal constructor(private val viewModel: CarteViewModel, private val query: String) {

    suspend fun load() {
        viewModel.mutableState.update { it.copy(isLoading = true) }
        // The position is read when the search runs, so it is the fixed start point unless
        // something has replaced it since.
        val position = viewModel.mutableState.value.positionActuelle
        // Failures leave the old results in place and set no error message.
        when (val result = viewModel.carteRepository.search(query, position.latitude, position.longitude)) {
            is SuccessResult -> viewModel.mutableState.update { it.copy(resultatsRecherche = result.data, isLoading = false) }
            is ErrorResult -> viewModel.mutableState.update { it.copy(isLoading = false) }
            is NetworkError -> viewModel.mutableState.update { it.copy(isLoading = false) }
        }
    }
}
