// Stand-in (test classpath only; the app builds against the real MapLibre): the map that the map
// view's stand-in hands to its ready callbacks, in place of the one that drives the native renderer.
// It keeps the camera over the view's size in Web Mercator (512 dp tiles), projects between the
// screen and the map with it, calls the camera-idle listeners each time the camera stops (after it
// is set or moved, as the host does) and the click listeners on a tap, loads a style (the sources,
// layers and images put in it), and reads the features a layer draws under a point or an area from
// its source: the points within a pin's reach, the polygons around the point.
package org.maplibre.android.maps

import android.graphics.PointF
import android.graphics.RectF
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdate
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.geometry.VisibleRegion
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

class MapLibreMap internal constructor(private val view: MapView) {
    interface OnMapClickListener { fun onMapClick(point: LatLng): Boolean }
    interface OnCameraIdleListener { fun onCameraIdle() }
    interface OnCameraMoveStartedListener { fun onCameraMoveStarted(reason: Int) }

    private val clics = mutableListOf<OnMapClickListener>()
    private val arrets = mutableListOf<OnCameraIdleListener>()
    private val departs = mutableListOf<OnCameraMoveStartedListener>()

    val uiSettings = UiSettings()
    val projection = Projection(this)
    var style: Style? = null
        private set

    var cameraPosition: CameraPosition = CameraPosition.Builder().target(LatLng(0.0, 0.0)).zoom(0.0).build()
        set(value) {
            field = CameraPosition.Builder(value).target(value.target ?: field.target).build()
            // The host reports the camera stopped once it has moved.
            view.post { arrets.toList().forEach { it.onCameraIdle() } }
        }

    fun addOnMapClickListener(listener: OnMapClickListener) { clics += listener }
    fun addOnCameraIdleListener(listener: OnCameraIdleListener) { arrets += listener }
    fun addOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener) { departs += listener }

    fun animateCamera(update: CameraUpdate) {
        departs.toList().forEach { it.onCameraMoveStarted(3) }
        cameraPosition = update.getCameraPosition(this) ?: return
    }
    fun animateCamera(update: CameraUpdate, durationMs: Int) = animateCamera(update)

    /** The camera that shows [bounds] whole inside the view less [padding] (left, top, right, bottom). */
    fun getCameraForLatLngBounds(bounds: LatLngBounds, padding: IntArray): CameraPosition {
        val largeur = (view.width - padding[0] - padding[2]).coerceAtLeast(1) / densite
        val hauteur = (view.height - padding[1] - padding[3]).coerceAtLeast(1) / densite
        val dx = (x(bounds.longitudeEast) - x(bounds.longitudeWest)).coerceAtLeast(1e-9)
        val dy = (y(bounds.latitudeSouth) - y(bounds.latitudeNorth)).coerceAtLeast(1e-9)
        val zoom = minOf(Math.log(largeur / (512 * dx)), Math.log(hauteur / (512 * dy))) / Math.log(2.0)
        return CameraPosition.Builder(cameraPosition).target(bounds.center).zoom(zoom.coerceIn(0.0, 22.0)).build()
    }

    /** A style loads after the call, as the host's does, then [callback] gets it (unless another was set meanwhile). */
    fun setStyle(builder: Style.Builder, callback: Style.OnStyleLoaded) {
        val charge = Style(builder.uri)
        style = charge
        view.post { if (style === charge) callback.onStyleLoaded(charge) }
    }

    /** The features the layers draw under [point]: the points within reach, nearest first, then the polygons around it. */
    fun queryRenderedFeatures(point: PointF, vararg layerIds: String): List<Feature> =
        layerIds.flatMap { id ->
            val (couche, source) = coucheEtSource(id) ?: return@flatMap emptyList()
            source.features.mapNotNull { f ->
                when (val g = f.geometry()) {
                    is Point -> projection.toScreenLocation(LatLng(g.latitude(), g.longitude())).let { p ->
                        Math.hypot((p.x - point.x).toDouble(), (p.y - point.y).toDouble()).takeIf { it <= PORTEE_DP * densite }
                    }
                    is Polygon -> Double.MAX_VALUE.takeIf { couche is FillLayer && contient(g, projection.fromScreenLocation(point)) }
                    else -> null
                }?.let { f to it }
            }.sortedBy { it.second }.map { it.first }
        }

    fun queryRenderedFeatures(area: RectF, vararg layerIds: String): List<Feature> =
        layerIds.flatMap { id ->
            val (_, source) = coucheEtSource(id) ?: return@flatMap emptyList()
            source.features.filter { f ->
                (f.geometry() as? Point)?.let { g -> projection.toScreenLocation(LatLng(g.latitude(), g.longitude())).let { area.contains(it.x, it.y) } } == true
            }
        }

    /** A tap at [point]: the click listeners in turn until one takes it. */
    internal fun cliquer(point: PointF) {
        val lieu = projection.fromScreenLocation(point)
        clics.toList().firstOrNull { it.onMapClick(lieu) }
    }

    private fun coucheEtSource(layerId: String) = style?.let { s ->
        val couche = s.couches[layerId] ?: return@let null
        (s.sources[couche.sourceId] as? GeoJsonSource)?.let { couche to it }
    }

    private fun contient(polygone: Polygon, lieu: LatLng): Boolean {
        val anneau = polygone.coordinates().firstOrNull() ?: return false
        var dedans = false
        for (i in anneau.indices) {
            val a = anneau[i]; val b = anneau[(i + 1) % anneau.size]
            if ((a.latitude() > lieu.latitude) != (b.latitude() > lieu.latitude) &&
                lieu.longitude < (b.longitude() - a.longitude()) * (lieu.latitude - a.latitude()) / (b.latitude() - a.latitude()) + a.longitude()
            ) dedans = !dedans
        }
        return dedans
    }

    internal val densite: Float get() = view.resources.displayMetrics.density
    internal val largeurVue: Int get() = view.width
    internal val hauteurVue: Int get() = view.height

    companion object {
        /** How far from a pin's point a touch still reaches it. */
        private const val PORTEE_DP = 24f

        internal fun x(lon: Double) = (lon + 180) / 360
        internal fun y(lat: Double) = (1 - ln(tan(PI / 4 + Math.toRadians(lat) / 2)) / PI) / 2
    }
}

/** The map's settings the app sets: the logo, the attribution, the compass's margins. */
class UiSettings internal constructor() {
    var isLogoEnabled = true
    var isAttributionEnabled = true
    fun setCompassMargins(left: Int, top: Int, right: Int, bottom: Int) {}
}

/** Screen pixels (top left origin) to and from places, with the camera's target at the view's centre. */
class Projection internal constructor(private val map: MapLibreMap) {
    private fun monde() = 512.0 * 2.0.pow(map.cameraPosition.zoom) * map.densite

    fun toScreenLocation(latLng: LatLng): PointF {
        val cible = map.cameraPosition.target!!
        return PointF(
            ((MapLibreMap.x(latLng.longitude) - MapLibreMap.x(cible.longitude)) * monde() + map.largeurVue / 2.0).toFloat(),
            ((MapLibreMap.y(latLng.latitude) - MapLibreMap.y(cible.latitude)) * monde() + map.hauteurVue / 2.0).toFloat(),
        )
    }

    fun fromScreenLocation(point: PointF): LatLng {
        val cible = map.cameraPosition.target!!
        val mx = MapLibreMap.x(cible.longitude) + (point.x - map.largeurVue / 2.0) / monde()
        val my = MapLibreMap.y(cible.latitude) + (point.y - map.hauteurVue / 2.0) / monde()
        return LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * my)))), mx * 360 - 180)
    }

    val visibleRegion: VisibleRegion
        get() {
            val l = map.largeurVue.toFloat(); val h = map.hauteurVue.toFloat()
            val hautGauche = fromScreenLocation(PointF(0f, 0f)); val basDroite = fromScreenLocation(PointF(l, h))
            return VisibleRegion(hautGauche, fromScreenLocation(PointF(l, 0f)), fromScreenLocation(PointF(0f, h)), basDroite,
                LatLngBounds.from(hautGauche.latitude, basDroite.longitude, basDroite.latitude, hautGauche.longitude))
        }
}
