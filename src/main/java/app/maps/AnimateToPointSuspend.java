package app.maps;

import Ab.a_2;

import Bb.i_2;

import Kb.o_2;

import Wb.B_2;

import Z1.p4_2;

import vb.z;

import zb.c_2;

import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

/**
 * Coroutine body that centres the camera on a point at a fixed zoom.
 */
public final class AnimateToPointSuspend extends i_2 implements o_2 {
    public final GeoPoint point;
    public final MapOverlays screen;
    public final double zoom;

    public AnimateToPointSuspend(GeoPoint point, MapOverlays screen, double zoom, c_2 continuation) {
        super(2, continuation);
        this.point = point;
        this.screen = screen;
        this.zoom = zoom;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is returned directly, and it is always unit.
        return ((AnimateToPointSuspend) create((B_2) obj, (c_2) obj2)).invokeSuspend(z.a);
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new AnimateToPointSuspend(this.point, this.screen, this.zoom, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        z unit = z.a;
        GeoPoint geoPoint = this.point;
        // With no point, a hidden screen or no map yet, the camera stays where it is.
        if (geoPoint == null) {
            return unit;
        }
        MapOverlays mapOverlays = this.screen;
        if (!mapOverlays.isVisible()) {
            return unit;
        }
        MapLibreMap maplibreMap = mapOverlays.map;
        if (maplibreMap != null) {
            // Uses the library's default animation duration, unlike the 800 ms route fit.
            maplibreMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(geoPoint.lat, geoPoint.lon), this.zoom));
        }
        return unit;
    }
}
