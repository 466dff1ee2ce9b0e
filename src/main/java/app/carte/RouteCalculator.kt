/*
 * Computes a route through the view model's repository and writes the outcome into the shared map
 * state. It sets a busy flag first, then stores either the itinerary or an error message.
 */
package app.carte

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import com.brivaro.app.domain.common.PointGeographique
import kotlinx.coroutines.flow.update

class RouteCalculator internal constructor(private val viewModel: CarteViewModel, private val origin: PointGeographique, private val destination: PointGeographique, private val mode: String) {

    suspend fun calculate() {
        // Clearing error first means a message from an earlier failure doesn't outlive a new
        // attempt.
        viewModel.mutableState.update { it.copy(isCalculatingRoute = true, error = null) }
        // Every branch turns isCalculatingRoute back off. On failure the previous itinerary is
        // left untouched.
        when (val result = viewModel.carteRepository.calculateRoute(origin, destination, mode)) {
            is SuccessResult -> viewModel.mutableState.update { it.copy(itineraire = result.data, isCalculatingRoute = false) }
            is ErrorResult -> viewModel.mutableState.update { it.copy(isCalculatingRoute = false, error = result.message) }
            is NetworkError -> viewModel.mutableState.update { it.copy(isCalculatingRoute = false, error = "Erreur réseau.") }
        }
    }
}
