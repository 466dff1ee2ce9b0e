package app.carte

import com.brivaro.app.data.carte.Itinerary
import com.brivaro.app.data.carte.PointInteret
import com.brivaro.app.domain.common.PointGeographique

/**
 * Etat de la feature carte : position de l'utilisateur, destination en cours,
 * itineraire de route et points d'interet proches. C'est l'etat expose par
 * CarteViewModel.
 */
data class CarteState(
    /** Position GPS courante — point de DEPART de la route. */
    val positionActuelle: PointGeographique,
    /** True si [positionActuelle] vient du GPS (pas du fallback Conakry de demarrage). Le calcul d'itineraire
     *  refuse de partir d'une position inconnue. */
    val positionReelle: Boolean,
    val destination: PointGeographique?,
    val itineraire: Itinerary?,
    /** POI proches. */
    val pointsInteret: List<PointInteret>,
    /** Resultats de la derniere recherche. */
    val resultatsRecherche: List<Any>,
    val categorieFiltre: String?,
    /** Mode d'itineraire (voiture par defaut). */
    val modeItineraire: String,
    val isLoading: Boolean,
    val isLocating: Boolean,
    val isCalculatingRoute: Boolean,
    val error: String?,
    val zoomLevel: Float,
) {
    // The names the city map screen (carte.screen.CarteScreen) reads.
    val pois: List<PointInteret> get() = pointsInteret
    val itinerary: Itinerary? get() = itineraire
    val position: PointGeographique get() = positionActuelle
    val zoom: Double get() = zoomLevel.toDouble()
    val loading: Boolean get() = isLoading
    val refreshing: Boolean get() = isLocating
    val searchResults: List<Any> get() = resultatsRecherche
}
