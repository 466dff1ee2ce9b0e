/*
 * Requests a quote for the ride between the given points using the state's current vehicle type,
 * and stores either the quoted course or an error message in the screen state.
 */
package app.transport.screen

import com.brivaro.app.domain.transport.PointCourse
import kotlinx.coroutines.flow.update
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult

/**
 * Demande le devis de la course pour le type de véhicule choisi.
 */
suspend fun TransportScreenModel.loadCourseQuote(
    depart: PointCourse?,
    destination: PointCourse?,
    codePromo: String,
) {
    // Clearing the old error keeps a stale message from showing while the new quote is pending.
    state.update { it.copy(isQuoting = true, error = null) }
    // The vehicle type is read from state when the call runs.
    val vehicule = state.value.vehicleType
    when (val result = transportRepository.quoteCourse(vehicule, depart, destination, codePromo)) {
        is SuccessResult -> state.update {
            it.copy(course = result.data, isQuoting = false)
        }
        is ErrorResult -> state.update {
            // Each of the three outcomes resets isQuoting.
            it.copy(isQuoting = false, error = result.message)
        }
        is NetworkError -> state.update {
            it.copy(
                isQuoting = false,
                error = "Erreur réseau.",
            )
        }
    }
}
