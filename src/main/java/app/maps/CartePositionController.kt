package app.maps

import androidx.compose.runtime.mutableStateOf
import location.LocationState

/** Une position choisie : ses coordonnées, d'où elle vient (appareil ou carte) et son libellé. */
data class SearchInput(val latitude: Double, val longitude: Double, val kind: TargetKind, val libelle: String?)

/** Une demande de déplacement de caméra, que la carte applique une fois. */
class CameraCommand(val centre: GeoPoint, val zoom: Double)

/**
 * L'état du sélecteur de position : centre et zoom de départ, suivi du GPS tant que l'utilisateur
 * n'a rien placé lui-même, épingle levée pendant un glissement, et les ordres de caméra.
 */
class CartePositionController(source: SearchInput?) {
    val centre: GeoPoint = source?.let { GeoPoint(it.latitude, it.longitude) } ?: GeoPoint.DEFAULT
    val zoomInitial: Double = if (source != null) ZOOM_LIEU else 12.0

    /** Suivre la position GPS : seulement tant qu'aucun lieu n'est placé. */
    val localisationActive = mutableStateOf(source == null)
    val followUser get() = localisationActive
    val hop = mutableStateOf(false)
    val suggestionsVisible = mutableStateOf(false)
    val mapController = mutableStateOf<CameraCommand?>(null)
    var zoom = zoomInitial
    var position = centre

    fun allerA(point: GeoPoint) {
        zoom = maxOf(zoom, ZOOM_LIEU)
        position = point
        mapController.value = CameraCommand(point, zoom)
    }

    fun allerA(input: SearchInput) = allerA(GeoPoint(input.latitude, input.longitude))

    /** Un lieu choisi dans la recherche : la carte s'y rend. */
    fun select(input: SearchInput) = allerA(input)

    /** Un toucher sur la carte place le lieu : le GPS ne le déplace plus. */
    fun placer(point: GeoPoint) {
        localisationActive.value = false
        allerA(point)
    }

    /** A tap's point placed, as [placer] does. */
    fun setTarget(input: SearchInput) = placer(GeoPoint(input.latitude, input.longitude))

    fun debutDeplacement() {
        hop.value = true
    }

    /** La caméra s'est arrêtée : son centre est le lieu choisi. */
    fun deplacer(centre: GeoPoint, zoom: Double) {
        if (hop.value) localisationActive.value = false
        hop.value = false
        position = centre
        this.zoom = zoom
    }

    fun centrerSurPosition(etat: LocationState) {
        localisationActive.value = true
        val position = etat.position
        if (position != null && etat.localisee) allerA(GeoPoint(position.latitude, position.longitude)) else etat.request()
    }

    fun zoomer(step: Float) {
        zoom = (zoom + step).coerceIn(3.0, 20.0)
        mapController.value = CameraCommand(position, zoom)
    }

    private companion object {
        const val ZOOM_LIEU = 16.0
    }
}
