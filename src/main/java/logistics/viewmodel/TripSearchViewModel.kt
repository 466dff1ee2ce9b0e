package logistics.viewmodel

import com.brivaro.app.data.repositories.ExpeditionLogistics
import kotlinx.datetime.LocalDate

/** A traveller's trip being published: the departure cities (those the corridors' tariffs price), the trip once posted. */
data class TripSearchState(
    val cities: List<String> = emptyList(),
    val isLoading: Boolean = false,
    val isSubmitting: Boolean = false,
    val error: String? = null,
    val expedition: ExpeditionLogistics? = null,
)

sealed interface TripSearchAction {
    data object Retry : TripSearchAction
    data object ClearExpedition : TripSearchAction
    data class CreateExpedition(
        val city: String,
        val departureDate: LocalDate,
        val capacityKg: Double,
        val pricePerKg: Long,
        val arrivalDate: LocalDate?,
        val description: String?,
    ) : TripSearchAction
}

/** The model's class is `logistics.model.TripSearchModel`, the name its compiled effects read. */
typealias TripSearchViewModel = logistics.model.TripSearchModel
