/*
 * Forwards Android lifecycle events to one of two targets chosen by kind: the MapLibre view held
 * in MapOverlays, or the foreground flag of a ForegroundTracker.
 */
package app.maps

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.ForegroundTracker

// -- Lifecycle --

class LifecycleEventHandler(
    private val target: Any,
    private val kind: Int,
) : LifecycleEventObserver {
    /**
     * kind picks the target's type: 0 expects MapOverlays, anything else a ForegroundTracker; any
     * other target throws ClassCastException. (Kind 1, a copy of androidx.navigation's host
     * lifecycle observer that nothing builds, is left out.)
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val state = target as MapOverlays
                // With no map view every event is dropped, including ON_DESTROY, so the sources
                // below stay set.
                val map = state.mapView ?: return
                when (event) {
                    Lifecycle.Event.ON_START -> map.onStart()
                    Lifecycle.Event.ON_RESUME -> map.onResume()
                    Lifecycle.Event.ON_PAUSE -> map.onPause()
                    Lifecycle.Event.ON_STOP -> map.onStop()
                    Lifecycle.Event.ON_DESTROY -> {
                        // Every source, the style flag and the loaded style references are cleared
                        // before the view is destroyed, so the state no longer points at the
                        // destroyed map's layers; mapView itself is left set.
                        state.poiSource = null; state.routeSource = null; state.pinSource = null
                        state.vehicleSource = null; state.poiIconSource = null; state.zoneSource = null
                        state.loadedStyle.value = false
                        state.loadedPoiStyle = null; state.loadedRouteStyle = null
                        map.onDestroy()
                    }
                    else -> {}
                }
            }
            else -> {
                val tracker = target as ForegroundTracker
                // Only start and stop change the flag, so a paused but still started owner counts
                // as foreground.
                if (event == Lifecycle.Event.ON_START) tracker.foreground = true
                else if (event == Lifecycle.Event.ON_STOP) tracker.foreground = false
            }
        }
    }
}
