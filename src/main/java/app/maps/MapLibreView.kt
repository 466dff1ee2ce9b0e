/*
 * Hosts a MapLibre map inside Compose and keeps all map state in one remembered MapOverlays
 * object, which both the effects and the view factory share. Most inputs reach the map through
 * their own LaunchedEffect keyed on that input, and several also key on overlays.styleLoaded, so
 * they run again once the style finishes loading. Callbacks are stored on the overlays through
 * rememberUpdatedState, so the view that is built once still calls the latest lambdas. The host's
 * lifecycle events are forwarded to the overlays, and a watermark chip is drawn over the map using
 * the same style options.
 */
package app.maps

import android.graphics.PointF
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.navigation2.ZoneBounds
import app.ui.roundedCorners
import events.MapEvent
import org.maplibre.android.MapLibre
import org.maplibre.android.WellKnownTileServer
import org.maplibre.android.maps.MapLibreMap

@Composable
fun MapLibreView(
    modifier: Modifier,
    center: GeoPoint = GeoPoint.DEFAULT,
    zoom: Double,
    style: MapStyle? = null,
    routes: List<POIMarker> = emptyList(),
    routeSegments: List<CandidaturesContentLambda> = emptyList(),
    selectedPosition: GeoPoint? = null,
    onModuleTap: (GeoPoint) -> Unit = {},
    onMapTap: (String) -> Unit = {},
    overlay: (center: GeoPoint, zoom: Double) -> Unit = { _, _ -> },
    point: GeoPoint? = null,
    vehicle: VehicleMarker? = null,
    route: EmpriseOverlay? = null,
    onClick: () -> Unit = {},
    reperes: List<MapMarker> = emptyList(),
    onPoiClick: (String) -> Unit = {},
    onMapClick: (ZoneBounds, Double) -> Unit = { _, _ -> },
    userLocation: AdCardScreens? = null,
    index: Int = 0,
    surfaces: List<CandidatureDialogTextLambda> = emptyList(),
    header: ((id: String, position: GeoPoint, dropped: Boolean) -> Unit)? = null,
    footer: ((rotation: Double, ended: Boolean) -> Unit)? = null,
    onFooterTap: ((MapEvent) -> Unit)? = null,
    onParcelleClick: ((String) -> Unit)? = null,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Initialise MapLibre une seule fois par contexte.
    remember(context) {
        MapLibre.getInstance(context, null, WellKnownTileServer.MapLibre)
        // The block returns a throwaway value and runs again only when context changes, so
        // initialisation is not repeated on each recomposition.
        true
    }
    // Has no key, so the same instance lives across recompositions and is the shared state between
    // every effect below and the view factory.
    val overlays = remember { MapOverlays() }
    val watermark = rememberWatermarkStyle(style)
    // While no map is attached, the watermark is stored as defaultStyle; once map is non-null,
    // style changes reach it only through the effect below.
    if (overlays.map == null) {
        overlays.defaultStyle = watermark
    }
    LaunchedEffect(watermark) {
        overlays.applyWatermarkStyle(watermark)
    }
    // Keyed on lifecycleOwner: when the owner changes, the observer is removed from the old
    // lifecycle before a new one is added.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventHandler(overlays, 0)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // onMapTap is captured when routes change, so a new onMapTap on its own does not rerun this
    // effect.
    LaunchedEffect(routes) {
        overlays.setPois(routes, onMapTap)
    }
    LaunchedEffect(routeSegments) {
        overlays.setRoutes(routeSegments)
    }
    LaunchedEffect(surfaces) {
        overlays.setSurfaces(surfaces)
    }
    LaunchedEffect(selectedPosition) {
        overlays.setSelectedPosition(selectedPosition)
    }
    // Les effets suivants se relancent aussi quand le style de la carte a fini de charger.
    LaunchedEffect(point, zoom, overlays.styleLoaded) {
        overlays.moveCamera(point, zoom)
    }
    // Starts at 1f and is remembered, so the same animation state carries over from one vehicle
    // value to the next.
    val vehicleAnimation = remember { Animatable(1f) }
    LaunchedEffect(vehicle, overlays.styleLoaded) {
        // When vehicle or styleLoaded changes mid-run, LaunchedEffect cancels the running animator
        // before starting a new one.
        CameraAnimator(overlays, vehicle, vehicleAnimation)()
    }
    LaunchedEffect(route, overlays.styleLoaded) {
        overlays.setEmprise(route, context)
    }
    val currentOnClick = rememberUpdatedState(onClick)
    // The lambda reads currentOnClick.value when called, and the State object is stable, so it is
    // built once yet always calls the newest onClick.
    overlays.styleFactory = remember(currentOnClick) { { currentOnClick.value() } }
    LaunchedEffect(reperes, overlays.styleLoaded) {
        overlays.setReperes(reperes, context)
    }
    LaunchedEffect(index, overlays.styleLoaded) {
        overlays.setIndex(context, index)
    }
    LaunchedEffect(userLocation, overlays.styleLoaded) {
        overlays.setUserLocation(userLocation)
    }
    // Reassigned on every recomposition, so the overlays hold the latest header and footer
    // listeners, or null when none is given.
    overlays.poiListener = rememberUpdatedState(header).value
    overlays.mapListener = rememberUpdatedState(footer).value
    val currentOnFooterTap = rememberUpdatedState(onFooterTap)
    // Each time styleLoaded changes, the latest onFooterTap (when set) gets the map-shown event.
    LaunchedEffect(overlays.styleLoaded) {
        MapCallbackInvoker(overlays, currentOnFooterTap, null).invoke(this, null)
    }
    val currentOnPoiClick = rememberUpdatedState(onPoiClick)
    // Same pattern as styleFactory: one stable lambda that forwards to the newest onPoiClick.
    overlays.poiClickHandler = remember(currentOnPoiClick) {
        { id: String -> currentOnPoiClick.value(id) }
    }
    // Set, a tap on a drawn surface reports its id (a parcel of the land plan) instead of the point.
    overlays.zoneClickHandler = rememberUpdatedState(onParcelleClick).value
    val currentOnMapClick = rememberUpdatedState(onMapClick)
    // Forwards bounds and zoom to the newest onMapClick without rebuilding the handler.
    overlays.clickHandler = remember(currentOnMapClick) {
        { bounds: ZoneBounds, zoom: Double -> currentOnMapClick.value(bounds, zoom) }
    }
    // The factory reads center, zoom, routes and the other arguments only when the view is built,
    // and update is empty, so later changes reach the map only through the effects above.
    Box(modifier) {
        // On release, events are walked down from the current state. For RESUMED this gives
        // ON_PAUSE (to STARTED), then ON_STOP (to CREATED), then ON_DESTROY (to DESTROYED).
        // downFrom(DESTROYED) is null, which ends the sequence.
        AndroidView(
            factory = { ctx ->
                MapViewFactory(
                    overlays,
                    center,
                    zoom,
                    routes,
                    routeSegments,
                    selectedPosition,
                    onModuleTap,
                    onMapTap,
                    overlay,
                )(ctx)
            },
            modifier = Modifier.fillMaxSize(),
            // A view that leaves composition is not reused (a new one is built on return), so it is
            // taken from the host's current state down to destroyed, as the host's own events would.
            onRelease = {
                generateSequence(Lifecycle.Event.downFrom(lifecycleOwner.lifecycle.currentState)) { Lifecycle.Event.downFrom(it.targetState) }
                    .forEach { LifecycleEventHandler(overlays, 0).onStateChanged(lifecycleOwner, it) }
            },
            update = {},
        )
        // Drawn after the map in the Box, so it sits on top in the bottom-left corner.
        MapWatermark(
            watermark,
            Modifier
                .align(Alignment.BottomStart)
                .padding(start = 10.dp, bottom = 8.dp),
        )
    }
}

@Composable
fun MapWatermark(
    watermark: ostiumStyleOptions,
    modifier: Modifier,
) {
    // Padding comes after background, so the 8 dp by 4 dp inset lies inside the coloured area,
    // which is the style's background at 0.82 alpha.
    Row(
        modifier = modifier
            .roundedCorners(6.dp)
            .background(watermark.backgroundColor.copy(alpha = 0.82f))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipped to a circle before the fill, so the 7 dp dot is round; its green does not follow
        // the watermark style.
        Box(
            Modifier
                .size(7.dp)
                .clip(CircleShape)
                .background(Color(0xFF1F7A4D))
        )
        Spacer(Modifier.width(6.dp))
        // Only the text colour follows the watermark; size and weight are fixed.
        Text(
            text = "Contoso Atlas",
            color = watermark.textColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.3.sp,
        )
    }
}

/**
 * Convertit une couleur ARGB en chaîne `#RRGGBB` (canal alpha ignoré).
 */
fun colorToHex(argb: Long): String {
    // Masking keeps the low 24 bits, so 0xFF336699 becomes 0x336699, giving "#336699". 0xFF0000FF
    // becomes 0xFF, giving "ff", which is padded to "#0000ff". Digits come out in lowercase.
    return "#" + (argb and 0xFFFFFFL).toString(16).padStart(6, '0')
}

/**
 * Projette un point (écran pixels, origine haut-gauche) en [GeoPoint] sur la map
 * en cours.
 */
fun MapLibreMap.screenToLatLng(
    x: Float,
    y: Float,
): GeoPoint {
    // Uses the map's current camera, so the same pixel gives a different GeoPoint after any pan or
    // zoom.
    val latLng = projection.fromScreenLocation(PointF(x, y))
    // Only latitude and longitude are carried over; any altitude on the LatLng is dropped.
    return GeoPoint(latLng.latitude, latLng.longitude)
}
