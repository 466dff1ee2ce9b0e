/*
 * Holds every argument of one MapLibreView call together with its masks. When invoked with a
 * Composer, it calls MapLibreView again with the same values. The only fresh inputs on each run
 * are the Composer passed in and the masks recomputed by updateChangedFlags. Apart from its final
 * fields, the class keeps no state between runs.
 */
package app.maps;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MapScreenContent implements Function2 {
    public final Modifier modifier;
    public final GeoPoint center;
    public final double zoom;
    public final MapStyle mapState;
    public final List markers;
    public final List routes;
    public final GeoPoint userLocation;
    public final Function1 onMarkerClick;
    public final Function1 onMapClick;
    public final Function2 overlay;
    public final GeoPoint destination;
    public final VehicleMarker cameraState;
    public final EmpriseOverlay mapConfig;
    public final Function0 onCameraIdle;
    public final List polylines;
    public final Function1 onRouteSelected;
    public final Function2 bottomContent;
    public final AdCardScreens singletons;
    /**
     * flags and items are forwarded as ordinary MapLibreView arguments, not as composition masks.
     */
    public final int flags;
    public final List items;
    public final Function3 topBar;
    public final Function2 sheet;
    public final Function1 onLocate;
    /**
     * changedFlags, changedFlags1 and changedFlags2 are the caller's change masks. They are
     * recomputed with updateChangedFlags on every run rather than passed through raw.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Arguments are stored in MapLibreView's parameter order, so invoke can forward them
     * positionally.
     */
    public MapScreenContent(Modifier modifier, GeoPoint center, double zoom, MapStyle mapState, List markers, List routes, GeoPoint userLocation, Function1 onMarkerClick, Function1 onMapClick, Function2 overlay, GeoPoint destination, VehicleMarker cameraState, EmpriseOverlay mapConfig, Function0 onCameraIdle, List polylines, Function1 onRouteSelected, Function2 bottomContent, AdCardScreens singletons, int flags, List items, Function3 topBar, Function2 sheet, Function1 onLocate, int changedFlags, int changedFlags1, int changedFlags2, int changedFlags3) {
        this.modifier = modifier;
        this.center = center;
        this.zoom = zoom;
        this.mapState = mapState;
        this.markers = markers;
        this.routes = routes;
        this.userLocation = userLocation;
        this.onMarkerClick = onMarkerClick;
        this.onMapClick = onMapClick;
        this.overlay = overlay;
        this.destination = destination;
        this.cameraState = cameraState;
        this.mapConfig = mapConfig;
        this.onCameraIdle = onCameraIdle;
        this.polylines = polylines;
        this.onRouteSelected = onRouteSelected;
        this.bottomContent = bottomContent;
        this.singletons = singletons;
        this.flags = flags;
        this.items = items;
        this.topBar = topBar;
        this.sheet = sheet;
        this.onLocate = onLocate;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only cast and null-checked through getClass; its value is never
        // used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets the force bit. The next two are updated without it, and
        // changedFlags3 (the defaults mask) is passed with bit 23 set: the land plan's parcel tap
        // added after these parameters keeps its default.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second and third masks go through updateChangedFlags unchanged, with no bit added.
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int i3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The null fills the argument after onLocate, which this instance does not hold. The
        // Composer and the four masks follow it.
        MapLibreViewKt.MapLibreView(this.modifier, this.center, this.zoom, this.mapState, this.markers, this.routes, this.userLocation, this.onMarkerClick, this.onMapClick, this.overlay, this.destination, this.cameraState, this.mapConfig, this.onCameraIdle, this.polylines, this.onRouteSelected, this.bottomContent, this.singletons, this.flags, this.items, this.topBar, this.sheet, this.onLocate, null, composer, i, i2, i3, this.changedFlags3 | (1 << 23));
        return Unit.INSTANCE;
    }
}
