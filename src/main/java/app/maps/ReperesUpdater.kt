/*
 * Stores the markers and the screen density in MapOverlays, then has it rebuild its POI source.
 */
package app.maps

import android.content.Context

class ReperesUpdater(private val state: MapOverlays, private val reperes: List<MapMarker>, private val context: Context) {
    suspend operator fun invoke() {
        val density = context.resources.displayMetrics.density
        state.poiMarkers = reperes; state.density = density; state.updatePoiSource()
    }
}
