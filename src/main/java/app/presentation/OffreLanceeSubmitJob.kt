/*
 * Submits an offre search for a reference, with optional budget bounds and coordinates, through
 * SanteViewModel's repository and state. It first sets isSubmitting and clears the error. A
 * success stores the returned offre and passes its id to onOffreSubmitted, while a failure stores
 * a message instead.
 */
package app.presentation

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.repositories.RechercheOffresCall
import kotlinx.coroutines.flow.update

class OffreLanceeSubmitJob(
    private val viewModel: SanteViewModel,
    private val reference: String,
    private val minBudget: Double?,
    private val maxBudget: Double?,
    private val latitude: Double? = null,
    private val longitude: Double? = null,
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val state = viewModel.state
        state.update { it.copy(error = null, isSubmitting = true) }
        // safeApiCall receives the RechercheOffresCall value itself rather than a lambda, and null
        // latitude or longitude are passed through unchanged.
        when (val result = safeApiCall(
            RechercheOffresCall(repository, reference, minBudget = minBudget, maxBudget = maxBudget, latitude = latitude, longitude = longitude)
        )) {
                    is SuccessResult -> {
                state.update { it.copy(isSubmitting = false, offreSubmitted = result.data) }
                viewModel.onOffreSubmitted(result.data.id)
            }
                    is ErrorResult -> state.update { it.copy(isSubmitting = false, error = result.message) }
                    is NetworkError -> state.update { it.copy(isSubmitting = false, error = "Erreur réseau.") }
                }
    }
}
