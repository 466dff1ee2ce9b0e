package map

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.maps.GeoPoint

/**
 * A map's camera ([centre], [zoom]) and the user's asks about his position: a recentring on it
 * ([recenterRequested]) and the location permission ([permissionAsked]) (glue `DispatchLambda` 9–11).
 */
class MapState(centre: GeoPoint, zoom: Double) {
    val recenterRequested = mutableStateOf(false)
    val permissionAsked = mutableStateOf(false)
    var centre by mutableStateOf(centre)
        private set
    var zoom by mutableDoubleStateOf(zoom)
        private set

    fun moveTo(point: GeoPoint, zoom: Double) {
        centre = point
        this.zoom = zoom
    }
}
