package carte

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.maps.LifecycleEventHandler
import app.maps.MapOverlays

/**
 * The map view's lifecycle effect undone (glue `DispatchCallback` 8 hands it back): [observer]
 * leaves [owner]'s lifecycle and the map that left the page is destroyed with its sources, as
 * on the page's own destruction. [kind] 0 is the only form built.
 */
class MapDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventHandler,
    @Suppress("unused") private val overlays: MapOverlays,
    @Suppress("unused") private val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        observer.onStateChanged(owner, Lifecycle.Event.ON_DESTROY)
    }
}
