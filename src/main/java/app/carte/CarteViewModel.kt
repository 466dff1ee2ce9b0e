/*
 * Keeps the map screen's state in one MutableStateFlow and launches helper classes that read and
 * update that same flow. Opening the model starts a nearby-points load. Setting a destination
 * stores it and requests a route, which only runs once positionReelle is true.
 */
package app.carte

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.carte.CarteRepository
import com.brivaro.app.domain.common.PointGeographique
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationState

/**
 * Coordonne la carte : position, points proches, recherche et routage.
 */
class CarteViewModel(
    internal val carteRepository: CarteRepository,
) : ScreenModel {

    /**
     * Internal and mutable so the helper classes can update it. The UI reads state.
     */
    internal val mutableState = MutableStateFlow(
        CarteState(
            // Démarrage sur Conakry (fallback) ; le calcul d'itinéraire
            // refuse de partir d'un point inconnu (cf. navigateTo) au lieu d'inventer un départ.
            positionActuelle = PointGeographique(9.5092, -13.7122),
            positionReelle = false,
            destination = null,
            itineraire = null,
            pointsInteret = emptyList(),
            resultatsRecherche = emptyList(),
            categorieFiltre = null,
            // Voiture par défaut.
            modeItineraire = "voiture",
            isLoading = false,
            isLocating = false,
            isCalculatingRoute = false,
            error = null,
            zoomLevel = 12f,
        )
    )

    val state: StateFlow<CarteState> = mutableState.asStateFlow()
    val uiState: StateFlow<CarteState> get() = state

    init {
        // Charge les points proches de la position de départ dès l'ouverture.
        refreshNearbyPoints()
    }

    /**
     * Default arguments are read from state at call time, so a plain call uses the current
     * position.
     */
    private fun refreshNearbyPoints(
        latitude: Double = mutableState.value.positionActuelle.latitude,
        longitude: Double = mutableState.value.positionActuelle.longitude,
    ) {
        // The filter is captured before launching, so a later filter change doesn't affect this
        // load.
        val categoryFilter = mutableState.value.categorieFiltre
        screenModelScope.launch { NearbyPointsLoader(this@CarteViewModel, latitude, longitude, categoryFilter).load() }
    }

    /**
     * Defaults are evaluated on every call, so navigateTo() with no arguments routes from the
     * current position to the stored destination in the stored mode. A null destination does
     * nothing.
     */
    fun navigateTo(
        origin: PointGeographique = mutableState.value.positionActuelle,
        destination: PointGeographique? = mutableState.value.destination,
        mode: String = mutableState.value.modeItineraire,
    ) {
        destination?.let {
            // Ne JAMAIS partir d'un point inventé quand la vraie position est inconnue (fallback
            // Conakry) : l'itinéraire partirait de nulle part. On exige une vraie origine GPS.
            if (!mutableState.value.positionReelle) {
                // Also drops any previous itinerary, so an old route isn't shown next to the
                // error.
                mutableState.update { s -> s.copy(itineraire = null, error = "Position inconnue — activez la localisation pour partir d'où vous êtes.") }
            } else {
                // Each call launches a new coroutine and earlier ones keep running, so whichever
                // finishes last writes the itinerary.
                screenModelScope.launch { RouteCalculator(this@CarteViewModel, origin, it, mode).calculate() }
            }
        }
    }

    /** Position GPS reçue : elle devient le départ réel des itinéraires, et les points proches sont rechargés autour. */
    fun loadPoisAround(latitude: Double, longitude: Double) {
        mutableState.update { it.copy(positionActuelle = PointGeographique(latitude, longitude), positionReelle = true) }
        refreshNearbyPoints(latitude, longitude)
    }

    /** Le bouton « ma position » : recentre sur la position tenue, sinon la demande (elle arrive par [loadPoisAround]). */
    fun centerOnUser(locator: LocationState) {
        val position = locator.position
        if (position != null && locator.isReady()) loadPoisAround(position.latitude, position.longitude) else locator.request()
    }

    fun search(query: String) {
        screenModelScope.launch { SearchResultsLoader(this@CarteViewModel, query).load() }
    }

    /** Pose la destination puis calcule l'itinéraire depuis la position actuelle. */
    fun setDestination(latitude: Double, longitude: Double, label: String?) { val geographique = PointGeographique(latitude = latitude, longitude = longitude, label = label)
        // The destination is stored even when the route is then refused for lack of a real
        // position.
        mutableState.update { it.copy(destination = geographique) }
        navigateTo(origin = mutableState.value.positionActuelle, destination = geographique)
    }

}

/** Demi-côté de la zone de recherche autour de la position, en degrés. */
internal const val CARTE_NEARBY_HALF_SPAN_DEG = 0.12
/**
 * Passed unchanged to nearbyPoints together with the box bounds.
 */
internal const val CARTE_NEARBY_ZOOM = 400
