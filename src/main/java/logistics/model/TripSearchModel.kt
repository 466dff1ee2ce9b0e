/*
 * Holds the trip form's state in one StateFlow that only dispatch changes. Retry fetches the
 * corridor tariffs and takes the departure cities from their per-kilo price keys. CreateExpedition
 * posts the trip and keeps the expedition that comes back, and ClearExpedition drops it.
 * LoadTripsBlock runs Retry to fill the cities. Each network step first sets a busy flag and
 * clears the error, then resets the flag and sets the error from the call's message.
 */
package logistics.model

import app.logistics.remote.ApiClient
import app.network.SuccessResult
import app.network.safeApiCall
import app.transfer.message
import app.logistics.remote.FetchTarifsCorridor
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.LogisticsRepository
import com.brivaro.app.data.repositories.createExpeditionCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import logistics.viewmodel.TripSearchAction
import logistics.viewmodel.TripSearchState

/** A traveller's trip being published (`logistics.viewmodel.TripSearchViewModel` is its Kotlin name). */
class TripSearchModel(private val client: ApiClient, private val repository: LogisticsRepository) : ScreenModel {
    val uiState = MutableStateFlow(TripSearchState())

    fun dispatch(action: TripSearchAction) {
        when (action) {
            TripSearchAction.Retry -> screenModelScope.launch {
                uiState.update { it.copy(isLoading = true, error = null) }
                val tarifs = safeApiCall { FetchTarifsCorridor(client)() }
                // If the call fails, the cities already held are kept (s.cities). If it succeeds,
                // tariffs keyed "A" and "B" give cities ["A", "B"].
                uiState.update { s -> s.copy(isLoading = false, cities = (tarifs as? SuccessResult)?.data?.prixParKg?.keys?.toList() ?: s.cities, error = tarifs.message()) }
            }
            // Runs at once, with no coroutine, and touches only the created expedition.
            TripSearchAction.ClearExpedition -> uiState.update { it.copy(expedition = null) }
            is TripSearchAction.CreateExpedition -> screenModelScope.launch {
                uiState.update { it.copy(isSubmitting = true, error = null) }
                val posted = safeApiCall {
                    // Both dates are sent as their toString text, and a missing arrival date is
                    // sent as null.
                    repository.createExpeditionCall(action.city, action.departureDate.toString(), action.arrivalDate?.toString(), action.capacityKg, action.pricePerKg, action.description)
                }
                // The expedition is null unless the post succeeded, so a failed post also drops an
                // expedition kept from before.
                uiState.update { it.copy(isSubmitting = false, expedition = (posted as? SuccessResult)?.data, error = posted.message()) }
            }
        }
    }
}

/** Loads the trip form's departure cities in the model's scope (the compiled `InitScreenModelLambda` starts it). */
class LoadTripsBlock(private val model: TripSearchModel, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * dispatch only launches the work and returns, so this block finishes before the cities
     * arrive.
     */
    override suspend fun invoke(scope: CoroutineScope) = model.dispatch(TripSearchAction.Retry)
}
