// Stand-in (test classpath only; the app builds against the real MapLibre): MapLibre's map view,
// whose renderer is native code that can't load on the JVM. Under the tests it shadows the real
// class: a plain view in the map's land colour that takes the lifecycle calls and, once laid out,
// reports its map ready as the host does ([MapLibreMap], the stand-in that keeps the camera, the
// style's sources and layers, and the listeners); a tap on it is the map's click.
package org.maplibre.android.maps

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

class MapView(context: Context, options: MapLibreMapOptions?) : FrameLayout(context) {
    private var map: MapLibreMap? = null
    private val enAttente = mutableListOf<OnMapReadyCallback>()
    private var appui: PointF? = null

    init {
        setBackgroundColor(0xFFE8E4D8.toInt())
        contentDescription = "Carte"
    }

    fun onCreate(savedInstanceState: Bundle?) { ouvertes += this }
    fun getMapAsync(callback: OnMapReadyCallback) {
        enAttente += callback
        if (width > 0) post(::pret)
    }
    fun onStart() { demarrees += this }
    fun onResume() {}
    fun onPause() {}
    fun onStop() { demarrees -= this }
    fun onDestroy() { ouvertes -= this }

    companion object {
        /** The map views created and not yet destroyed, and those of them started and not yet stopped. */
        val ouvertes = mutableSetOf<MapView>()
        val demarrees = mutableSetOf<MapView>()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && enAttente.isNotEmpty()) post(::pret)
    }

    /** The map is ready once the view has a size: each callback waiting gets it. */
    private fun pret() {
        if (width == 0) return
        val carte = map ?: MapLibreMap(this).also { map = it }
        enAttente.toList().also { enAttente.clear() }.forEach { it.onMapReady(carte) }
    }

    /** A touch that does not move past the slop is a click on the map, at the point under the finger. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> appui = PointF(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                val depart = appui ?: return true
                appui = null
                if (Math.hypot((event.x - depart.x).toDouble(), (event.y - depart.y).toDouble()) < ViewConfiguration.get(context).scaledTouchSlop) {
                    performClick()
                    map?.cliquer(PointF(event.x, event.y))
                }
            }
            MotionEvent.ACTION_CANCEL -> appui = null
        }
        return true
    }
}
