/*
 * Moves the map camera to one point at a fixed zoom, as a coroutine body. create builds a fresh
 * instance for each launch, and invokeSuspend runs once. Nothing happens when the point is null,
 * when the screen reports itself not visible, or while the screen has no map. The body has no
 * suspension point, so it finishes in one step.
 */
package app.maps;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

public final class AnimateToPointSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GeoPoint point;
    public final MapOverlays screen;
    public final double zoom;

    public AnimateToPointSuspend(GeoPoint point, MapOverlays screen, double zoom, Continuation continuation) {
        super(2, continuation);
        this.point = point;
        this.screen = screen;
        this.zoom = zoom;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returns invokeSuspend's result, which is Unit because that method never suspends.
        return ((AnimateToPointSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AnimateToPointSuspend(this.point, this.screen, this.zoom, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the resume value is a failed Result, before any map work starts.
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        GeoPoint geoPoint = this.point;
        if (geoPoint == null) {
            return unit;
        }
        MapOverlays mapOverlays = this.screen;
        // Visibility is checked before the map lookup, so a hidden screen skips the animation even
        // when its map exists.
        if (!mapOverlays.isVisible()) {
            return unit;
        }
        MapLibreMap maplibreMap = mapOverlays.map;
        if (maplibreMap != null) {
            // Uses newLatLngZoom with the stored zoom: for example, a point (9.5, -13.7) with zoom
            // 15 centres the camera there at level 15.
            maplibreMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(geoPoint.lat, geoPoint.lon), this.zoom));
        }
        return unit;
    }
}
