/*
 * Runs ExchangePointsCall for a service id with ServicesAnnuaireViewModel's repository and shows a
 * loading flag meanwhile. A success clears the flag, reloads the view model's services and then
 * calls onDone, while a failure only stores an error message.
 */
package app.presentation

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.repositories.ExchangePointsCall
import kotlinx.coroutines.flow.update

class ServiceDeleteJob(
    private val viewModel: ServicesAnnuaireViewModel,
    private val serviceId: String,
    private val onDone: () -> Unit,
) {
    suspend operator fun invoke() {
        val state = viewModel.state
        state.update { it.copy(isLoading = true, error = null) }
        val repository = viewModel.servicesAnnuaireRepository
        when (val result = safeApiCall(
            { ExchangePointsCall(repository, serviceId)() }
        )) {
                    is SuccessResult -> {
                state.update { it.copy(isLoading = false) }
                // loadServices launches its own coroutine and returns at once, so onDone runs
                // before the reload finishes.
                viewModel.loadServices()
                onDone()
            }
                    is ErrorResult -> state.update { it.copy(isLoading = false, error = result.message) }
                    is NetworkError -> state.update { it.copy(isLoading = false, error = "Erreur réseau.") }
                }
    }
}
