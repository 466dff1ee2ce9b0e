// Stand-in (test classpath only; the app builds against the real MapLibre): MapLibre's map view,
// whose renderer is native code that can't load on the JVM. Under the tests it shadows the real
// class: a plain view in the map's land colour that takes the lifecycle calls and never reports a
// map ready, so the app's overlays stay unapplied and the screens around the map run for real.
package org.maplibre.android.maps

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout

class MapView(context: Context, options: MapLibreMapOptions?) : FrameLayout(context) {
    init {
        setBackgroundColor(0xFFE8E4D8.toInt())
        contentDescription = "Carte"
    }

    fun onCreate(savedInstanceState: Bundle?) {}
    fun getMapAsync(callback: OnMapReadyCallback) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
}
