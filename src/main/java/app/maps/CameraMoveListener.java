/*
 * Runs the map screen's styleFactory callback each time a camera move starts from a user gesture.
 */
package app.maps;

import org.maplibre.android.maps.MapLibreMap;

public final class CameraMoveListener implements MapLibreMap.OnCameraMoveStartedListener {
    public final MapOverlays screen;

    public CameraMoveListener(MapOverlays screen) {
        this.screen = screen;
    }

    @Override // org.maplibre.android.maps.MapLibreMap.OnCameraMoveStartedListener
    public final void onCameraMoveStarted(int i) {
        // 1 is MapLibre's REASON_API_GESTURE. Moves started by API calls or animations leave the
        // callback alone.
        if (i == 1) {
            this.screen.styleFactory.invoke();
        }
    }
}
