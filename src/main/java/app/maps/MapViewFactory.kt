/*
 * Builds a MapLibre MapView for a context and wires it to MapOverlays. The view, the density and,
 * where still unset, the initial overlays and selection are stored at once; the rest waits for the
 * async map. Once the map is ready, it sets the camera, hides logo and attribution, loads a
 * palette-based style and adds click, camera-idle and touch listeners. Clicks are resolved by
 * layer in a fixed order. The touch listener keeps a PoiDrag between events to tell two-finger
 * rotation, pin drag and pin tap apart, and leaves anything else to the map.
 */
package app.maps

import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.math.ColorContrast
import app.navigation2.ZoneBounds
import app.theme.AppColors
import org.maplibre.android.MapLibre
import org.maplibre.android.WellKnownTileServer
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMapOptions
import org.maplibre.android.maps.MapView
import kotlin.math.atan2

class MapViewFactory(
    private val state: MapOverlays,
    private val startPosition: GeoPoint,
    private val startZoom: Double,
    private val modules: List<POIMarker>,
    private val pois: List<CandidaturesContentLambda>,
    private val point: GeoPoint?,
    private val onModuleTap: (GeoPoint) -> Unit,
    private val onMapTap: (String) -> Unit,
    private val onCameraChange: (GeoPoint, Double) -> Unit,
) : (Context) -> MapView {
    /**
     * MapLibre is initialised for the context before the view is built. The style is picked first
     * so that its background colour can show while tiles load.
     */
    override fun invoke(ctx: Context): MapView {
        MapLibre.getInstance(ctx, null, WellKnownTileServer.MapLibre)
        // Reuses a stored style, or derives one from the current palette's dark flag. A style
        // derived here is not stored; it is stored only once the map is ready.
        val initialMapStyle = state.defaultStyle
            ?: AppColors.current().let { palette ->
                ColorContrast.mapStyleFor(
                    palette,
                    if (palette.isDark) MapStyle.DARK else MapStyle.LIGHT,
                )
            }
        val mapOptions = MapLibreMapOptions.createFromAttributes(ctx)
            .textureMode(true)
            .foregroundLoadColor(initialMapStyle.style.backgroundColor.toInt())
        return MapView(ctx, mapOptions).also { map ->
            state.mapView = map
            state.baseScale = ctx.resources.displayMetrics.density
            map.onCreate(null)
            // Lists and selection are seeded only when unset, so building a view again over the
            // same state keeps what it already holds.
            if (state.pois == null) state.pois = modules
            if (state.routes == null) state.routes = pois
            if (!state.hasSelection) state.selectedPosition = point
            // Everything below runs once the map is ready; until then state.map is not set.
            map.getMapAsync { googleMap ->
                state.map = googleMap
                googleMap.uiSettings.isLogoEnabled = false
                googleMap.uiSettings.isAttributionEnabled = false
                googleMap.setCameraPosition(
                    CameraPosition.Builder()
                        .target(LatLng(startPosition.lat, startPosition.lon))
                        .zoom(startZoom)
                        .build(),
                )
                // Makes the same choice as above, but this time stores it in state.defaultStyle so
                // that later builds reuse it.
                val mapStyle = state.defaultStyle
                    ?: AppColors.current().let { palette ->
                        ColorContrast.mapStyleFor(
                            palette,
                            if (palette.isDark) MapStyle.DARK else MapStyle.LIGHT,
                        )
                    }.also { state.defaultStyle = it }
                state.loadStyle(googleMap, mapStyle.style)
                googleMap.addOnCameraMoveStartedListener(CameraMoveListener(state))

                // Drag threshold and the radius around a touch searched for a POI pin.
                val touchSlop = ViewConfiguration.get(map.context).scaledTouchSlop
                // Half-side of the square searched around a touch, which is 28 dp in pixels. At
                // density 2.0 it is 56 px, giving a 112 px square.
                val pickDp = map.resources.displayMetrics.density * 28f
                // Per-gesture state shared by the touch listener.
                class PoiDrag {
                    var markerId: String? = null
                    var active = false
                    var downX = 0f; var downY = 0f
                    var prevAngle: Double? = null
                }
                val drag = PoiDrag()

                // A tap is checked against the modules layer first, then the individual POI layer,
                // then zones when a zone handler exists. The first hit gets its handler and
                // consumes the click. Only a miss on all of them reaches onModuleTap and returns
                // false.
                googleMap.addOnMapClickListener { latLng ->
                    val screen = googleMap.projection.toScreenLocation(latLng)
                    val mId = googleMap.queryRenderedFeatures(screen, "brivaro-modules-layer")
                        .firstOrNull()?.getStringProperty("id")
                    if (!mId.isNullOrEmpty()) {
                        state.poiClickHandler.invoke(mId)
                        return@addOnMapClickListener true
                    }
                    val pId = googleMap.queryRenderedFeatures(screen, "brivaro-poi-individual")
                        .firstOrNull()?.getStringProperty("id")
                    if (!pId.isNullOrEmpty()) {
                        onMapTap(pId)
                        return@addOnMapClickListener true
                    }
                    val onZone = state.zoneClickHandler
                    val zId = if (onZone == null) null else googleMap.queryRenderedFeatures(screen, "brivaro-zones-layer")
                        .firstOrNull()?.getStringProperty("id")
                    if (onZone != null && !zId.isNullOrEmpty()) {
                        onZone(zId)
                        return@addOnMapClickListener true
                    }
                    onModuleTap(GeoPoint(latLng.latitude, latLng.longitude))
                    false
                }
                // Notify the parent when the camera settles
                googleMap.addOnCameraIdleListener {
                    val pos = googleMap.cameraPosition
                    // A null camera target skips onCameraChange, but the visible bounds are still
                    // reported with the zoom, passed in south, west, north, east order.
                    pos.target?.let { t ->
                        onCameraChange(GeoPoint(t.latitude, t.longitude), pos.zoom)
                    }
                    val vr = googleMap.projection.visibleRegion.latLngBounds
                    state.clickHandler.invoke(
                        ZoneBounds(vr.latitudeSouth, vr.longitudeWest, vr.latitudeNorth, vr.longitudeEast),
                        pos.zoom,
                    )
                }

                // Manual drag for POI markers:
                //   • DOWN  → if over a POI pin, capture the gesture; otherwise let the map pan.
                //   • MOVE  → once past the touch slop, report the dragged lat/lon.
                //   • UP    → report the drop, or treat an undragged touch as a tap.
                //   • CANCEL → report the drop of an active drag and reset.
                map.setOnTouchListener { v, event ->
                    val hintEvt = state.poiListener
                    // Returning true consumes an event, so the MapView never handles it; returning
                    // false lets the map pan and zoom as usual.
                    val mapEvt = state.mapListener
                    // Two-finger rotation: report the angle change while moving and the
                    // end of the rotation when fingers lift.
                    if (mapEvt != null) {
                        // Rotation is checked before pin dragging, and only when a map listener is
                        // set. A move, lift or cancel with no rotation in progress falls through
                        // to the pin handling below.
                        when (event.actionMasked) {
                            MotionEvent.ACTION_MOVE -> {
                                val prevAngle = drag.prevAngle
                                if (prevAngle != null) {
                                    // With fewer than two pointers the move is still consumed, but
                                    // no change is reported and prevAngle is kept.
                                    if (event.pointerCount >= 2) {
                                        val angle = Math.toDegrees(
                                            atan2(
                                                (event.getY(1) - event.getY(0)).toDouble(),
                                                (event.getX(1) - event.getX(0)).toDouble(),
                                            ),
                                        )
                                        // Keep the change within [-180, 180] degrees.
                                        var delta = angle - prevAngle
                                        // Example: going from 170 to -170 degrees gives a raw
                                        // change of -340, which becomes 20, so crossing the atan2
                                        // seam reads as a small turn.
                                        while (delta > 180.0) delta -= 360.0
                                        while (delta < -180.0) delta += 360.0
                                        drag.prevAngle = angle
                                        mapEvt(delta, false)
                                    }
                                    return@setOnTouchListener true
                                }
                            }
                            // Only the second finger starts rotation. A third finger falls through
                            // to the pin handling below, which passes it to the map.
                            MotionEvent.ACTION_POINTER_DOWN -> {
                                // Second finger down → switch to rotation; end any
                                // single-finger POI drag.
                                if (event.pointerCount == 2) {
                                    // A copy of the event set to cancel ends the map's own gesture
                                    // handling. The copy is recycled because it was obtained from
                                    // the event pool.
                                    val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                                    map.onTouchEvent(cancel)
                                    cancel.recycle()
                                    // An active pin drag is reported as dropped at the first
                                    // finger's position before rotation starts.
                                    if (drag.markerId != null && drag.active && hintEvt != null) {
                                        hintEvt(drag.markerId!!, googleMap.screenToLatLng(event.getX(0), event.getY(0)), true)
                                    }
                                    drag.markerId = null; drag.active = false
                                    drag.prevAngle = Math.toDegrees(
                                        atan2(
                                            (event.getY(1) - event.getY(0)).toDouble(),
                                            (event.getX(1) - event.getX(0)).toDouble(),
                                        ),
                                    )
                                    v.parent?.requestDisallowInterceptTouchEvent(true)
                                    return@setOnTouchListener true
                                }
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                                // On a pointer lift the count still includes the lifting finger,
                                // so more than two means at least two stay down.
                                if (drag.prevAngle != null) {
                                    // A finger lifted while at least two remain → keep rotating.
                                    if (event.actionMasked == MotionEvent.ACTION_POINTER_UP && event.pointerCount > 2) {
                                        return@setOnTouchListener true
                                    }
                                    // Rotation ended → report & reset.
                                    mapEvt(0.0, true)
                                    drag.prevAngle = null
                                    return@setOnTouchListener true
                                }
                            }
                        }
                    }
                    when (event.actionMasked) {
                        // On a new touch, a pin is looked up only when a POI listener is set and
                        // one finger is down. No pin, or an empty id, returns false so the map
                        // pans.
                        MotionEvent.ACTION_DOWN -> {
                            // Fresh gesture — clear the drag state so the last touch's bookkeeping
                            // never bleeds into the next one.
                            drag.markerId = null; drag.active = false
                            val anchor = if (hintEvt != null && event.pointerCount <= 1) {
                                val r = pickDp
                                googleMap.queryRenderedFeatures(
                                    RectF(event.x - r, event.y - r, event.x + r, event.y + r),
                                    "brivaro-modules-layer",
                                ).firstOrNull()?.getStringProperty("id")
                            } else null
                            if (anchor.isNullOrEmpty()) return@setOnTouchListener false
                            drag.markerId = anchor; drag.downX = event.x; drag.downY = event.y
                            // Once a pin is captured the parent may not intercept, so an enclosing
                            // scrolling container cannot take over the drag.
                            v.parent?.requestDisallowInterceptTouchEvent(true)
                            true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val mid = drag.markerId ?: return@setOnTouchListener false
                            // Moves within the touch slop are swallowed without a report. With a
                            // slop of 16 px, a move of 10 px by 10 px gives 14.1 px and still
                            // counts as a possible tap.
                            if (!drag.active &&
                                Math.hypot((event.x - drag.downX).toDouble(), (event.y - drag.downY).toDouble()).toFloat() < touchSlop
                            ) {
                                return@setOnTouchListener true
                            }
                            // Once past the slop, the drag stays active until the finger lifts,
                            // even if it returns near the start.
                            drag.active = true
                            if (hintEvt != null) hintEvt(mid, googleMap.screenToLatLng(event.x, event.y), false)
                            true
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            val mid = drag.markerId ?: return@setOnTouchListener false
                            drag.markerId = null
                            // An active drag reports the drop. An unmoved touch counts as a tap
                            // only on a lift, so a cancelled touch on a pin reports nothing.
                            if (drag.active) {
                                if (hintEvt != null) hintEvt(mid, googleMap.screenToLatLng(event.x, event.y), true)
                            } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                                // performClick is called because this listener consumes the touch
                                // that would otherwise reach the view's own click handling.
                                v.performClick()
                                // Simple tap on a POI pin → report it as a click.
                                state.poiClickHandler.invoke(mid)
                            }
                            drag.active = false
                            true
                        }
                        // Reached when rotation did not take the finger, as with no map listener
                        // or with a third finger; the event then goes to the map.
                        MotionEvent.ACTION_POINTER_DOWN -> {
                            // Another finger ends the POI drag and leaves the gesture to the map.
                            val mid = drag.markerId ?: return@setOnTouchListener false
                            if (drag.active && hintEvt != null) {
                                hintEvt(mid, googleMap.screenToLatLng(event.x, event.y), true)
                            }
                            drag.markerId = null; drag.active = false
                            false
                        }
                        else -> drag.markerId != null
                    }
                }
            }
        }
    }
}
