/*
 * Replaces the zone list in MapOverlays, then has it rebuild the zone source.
 */
package app.maps

class SurfacesUpdater(private val state: MapOverlays, private val surfaces: List<CandidatureDialogTextLambda>) {
    suspend operator fun invoke() {
        state.zoneList = surfaces; state.updateZoneSource()
    }
}
