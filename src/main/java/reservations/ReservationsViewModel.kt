/*
 * Holds the booking screen's state in one StateFlow and fills it from BookingClient calls launched
 * in screenModelScope. Every call's result goes through orFail, which records a failure as the
 * error and yields null so the caller stops.
 */
package reservations

import app.network.ApiResult
import app.network.ErrorResult
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.booking.BookingClient
import com.brivaro.app.data.booking.CreneauBooking
import com.brivaro.app.data.booking.Reservation
import com.brivaro.app.data.booking.RessourceBooking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class ReservationsUiState(
    val mesReservations: List<Reservation> = emptyList(),
    val ressources: List<RessourceBooking> = emptyList(),
    val ressource: RessourceBooking? = null,
    val creneaux: List<CreneauBooking> = emptyList(),
    val message: String? = null,
    val error: String? = null,
)

/** Réservations: the user's bookings; an establishment's resources, a resource's slots, booking one. */
class ReservationsViewModel(private val client: BookingClient) : ScreenModel {
    private val state = MutableStateFlow(ReservationsUiState())
    val uiState: StateFlow<ReservationsUiState> = state.asStateFlow()

    /**
     * An ErrorResult shows the server's message; any other non-success result shows a generic
     * network error.
     */
    private fun <T> ApiResult<T>.orFail(): T? = when (this) {
        is SuccessResult -> data
        is ErrorResult -> { state.update { it.copy(error = message) }; null }
        else -> { state.update { it.copy(error = "Erreur réseau.") }; null }
    }

    fun load() {
        screenModelScope.launch { client.mesReservations().orFail()?.let { r -> state.update { it.copy(mesReservations = r) } } }
    }

    fun chargerRessources(type: String, etablissementId: String) {
        // Clears the selection and slots before the request, while the previous resource list
        // stays until the new one replaces it.
        state.update { it.copy(error = null, message = null, ressource = null, creneaux = emptyList()) }
        screenModelScope.launch {
            client.ressources(type.trim(), etablissementId.trim()).orFail()?.let { r -> state.update { it.copy(ressources = r.ressources) } }
        }
    }

    fun choisirRessource(ressource: RessourceBooking) {
        // Selecting empties the slots first, so the previous resource's slots are cleared before
        // the new request.
        state.update { it.copy(ressource = ressource, creneaux = emptyList(), error = null) }
        screenModelScope.launch { client.creneaux(ressource.id).orFail()?.let { c -> state.update { it.copy(creneaux = c) } } }
    }

    fun reserver(creneau: CreneauBooking) {
        // Uses the resource selected at tap time; with none selected nothing is sent.
        val ressource = state.value.ressource ?: return
        state.update { it.copy(error = null, message = null) }
        screenModelScope.launch {
            val reservation = client.reserver(ressource.id, creneau.debut).orFail() ?: return@launch
            state.update { it.copy(message = "Réservation ${reservation.statut} : ${ressource.libelle}, ${reservation.debut.replace('T', ' ')}") }
            // After a successful booking, reloads the slots so the remaining places refresh, and
            // the user's bookings so the new one is listed.
            choisirRessource(ressource)
            load()
        }
    }
}
