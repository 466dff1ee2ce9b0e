/*
 * Computes a route through CarteRepository inside a composable and returns its points, recomputed
 * when the start, end or profile change.
 */
package routing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.maps.GeoPoint
import app.network.SuccessResult
import com.brivaro.app.data.carte.CarteRepository
import com.brivaro.app.domain.common.PointGeographique
import org.koin.compose.koinInject

/** Le tracé de l'itinéraire de [depart] à [destination] pour le profil donné ("voiture", "moto"…) ; vide tant qu'il n'est pas calculé. */
@Composable
fun rememberRoute(depart: GeoPoint, destination: GeoPoint, profil: String): List<GeoPoint> {
    val repository = koinInject<CarteRepository>()
    // Keyed on the same three inputs, so any change resets the trace to empty until the new route
    // arrives.
    val trace = remember(depart, destination, profil) { mutableStateOf(emptyList<GeoPoint>()) }
    LaunchedEffect(depart, destination, profil) {
        val result = repository.calculateRoute(PointGeographique(depart.lat, depart.lon), PointGeographique(destination.lat, destination.lon), profil)
        // Only a success replaces the trace; a failed call leaves it empty.
        if (result is SuccessResult) trace.value = result.data.trace.map { (it as PointGeographique).let { p -> GeoPoint(p.latitude, p.longitude) } }
    }
    return trace.value
}
