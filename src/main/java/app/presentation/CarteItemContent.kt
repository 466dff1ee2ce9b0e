/*
 * Loads the loyalty programme by writing straight into the state flow of the
 * ServicesAnnuaireViewModel it is given: first the loading flag, then the programme or a message.
 */
package app.presentation

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.repositories.FetchFidelite
import kotlinx.coroutines.flow.update

/** Loads the loyalty programme into the state of [viewModel]. */
class CarteItemContent(private val viewModel: ServicesAnnuaireViewModel) {
    suspend operator fun invoke() {
        viewModel.state.update { it.copy(isLoading = true, error = null) }
        // Every branch turns isLoading off; NetworkError carries no text, so a fixed one is shown.
        when (val result = safeApiCall { FetchFidelite(viewModel.servicesAnnuaireRepository)() }) {
            is SuccessResult -> viewModel.state.update { it.copy(isLoading = false, programme = result.data) }
            is ErrorResult -> viewModel.state.update { it.copy(isLoading = false, error = result.message) }
            is NetworkError -> viewModel.state.update { it.copy(isLoading = false, error = "Erreur réseau.") }
        }
    }
}
