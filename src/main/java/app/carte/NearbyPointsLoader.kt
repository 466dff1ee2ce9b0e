/*
 * Fetches points of interest in a square box around a position, optionally limited to one
 * category, and stores them in the shared map state as PointInteret objects. Failures only clear
 * the loading flag: the previous list stays and no error is set.
 */
package app.carte

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import com.brivaro.app.data.carte.PointInteret
import kotlinx.coroutines.flow.update

/** Charge les points d'interet proches d'une position. */
class NearbyPointsLoader internal constructor(private val viewModel: CarteViewModel, private val latitude: Double, private val longitude: Double, private val categoryFilter: String?) {

    suspend fun load() {
        viewModel.mutableState.update { it.copy(isLoading = true) }
        // Bounds are passed as min longitude, min latitude, max longitude, max latitude. Each is
        // the position plus or minus CARTE_NEARBY_HALF_SPAN_DEG, so latitude 9.5092 gives 9.3892
        // to 9.6292.
        when (val result = viewModel.carteRepository.nearbyPoints(
            longitude - CARTE_NEARBY_HALF_SPAN_DEG, latitude - CARTE_NEARBY_HALF_SPAN_DEG,
            longitude + CARTE_NEARBY_HALF_SPAN_DEG, latitude + CARTE_NEARBY_HALF_SPAN_DEG,
            CARTE_NEARBY_ZOOM, categoryFilter)) {
            is SuccessResult -> {
                // Copies each result field by field into PointInteret, the type CarteState holds.
                val pois = result.data.map { nearby ->
                    PointInteret(id = nearby.id, nom = nearby.nom, categorie = nearby.categorie,
                        latitude = nearby.latitude, longitude = nearby.longitude, zone = nearby.zone, telephone = nearby.telephone,
                        gpsAccuracy = nearby.gpsAccuracy)
                }
                // Replaces the whole list instead of merging it with earlier results.
                viewModel.mutableState.update { it.copy(pointsInteret = pois, isLoading = false) }
            }
            is ErrorResult -> viewModel.mutableState.update { it.copy(isLoading = false) }
            is NetworkError -> viewModel.mutableState.update { it.copy(isLoading = false) }
        }
    }
}
