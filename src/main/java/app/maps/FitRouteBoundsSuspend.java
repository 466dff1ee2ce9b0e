/*
 * Frames a route's points on the map, as a coroutine body. It first checks that the route exists,
 * the screen is visible and the map is ready. It then scans the points for one lying more than 40
 * away from the first point. If it finds one, it animates to bounds around every point, with
 * padding scaled by screen density. Otherwise it zooms on the first point at the route's own zoom.
 * Both animations last 800 ms, and an empty point list moves nothing.
 */
package app.maps;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

public final class FitRouteBoundsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EmpriseOverlay route;
    public final MapOverlays screen;
    public final Context context;

    public FitRouteBoundsSuspend(EmpriseOverlay route, MapOverlays screen, Context context, Continuation continuation) {
        super(2, continuation);
        this.route = route;
        this.screen = screen;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FitRouteBoundsSuspend fitRouteBoundsSuspend = (FitRouteBoundsSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        fitRouteBoundsSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FitRouteBoundsSuspend(this.route, this.screen, this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LatLngBounds fittedBounds;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        EmpriseOverlay empriseOverlay = this.route;
        if (empriseOverlay == null) {
            return unit;
        }
        MapOverlays mapOverlays = this.screen;
        if (!mapOverlays.isVisible()) {
            return unit;
        }
        MapLibreMap maplibreMap = mapOverlays.map;
        if (maplibreMap == null) {
            return unit;
        }
        // Display density turns the dp paddings below into pixels; for example, 2.0 on a 2x
        // screen.
        float f = this.context.getResources().getDisplayMetrics().density;
        List list = empriseOverlay.points;
        if (!list.isEmpty()) {
            // The first point anchors the spread test and is the fallback centre when every point
            // is close to it.
            GeoPoint anchor = (GeoPoint) CollectionsKt.first(list);
            Iterable iterable = list;
            if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
                fittedBounds = null;
            } else {
                Iterator it = iterable.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        fittedBounds = null;
                        break;
                    }
                    // The anchor is visited first, at distance 0, and the scan stops at the first
                    // point that lies far enough away.
                    GeoPoint point = (GeoPoint) it.next();
                    // Fit all points only when at least one lies more than 40 away from the anchor.
                    if (new LatLng(anchor.lat, anchor.lon).distanceTo(new LatLng(point.lat, point.lon)) > 40.0d) {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        // collectionSizeOrDefault presizes the list to the point count, falling
                        // back to 10 only for an iterable that is not a Collection.
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        Iterator it2 = iterable.iterator();
                        while (it2.hasNext()) {
                            GeoPoint routePoint = (GeoPoint) it2.next();
                            arrayList.add(new LatLng(routePoint.lat, routePoint.lon));
                        }
                        LatLngBounds bounds = builder.includes(arrayList).build();
                        // Horizontal padding is 48 dp on each side; for example, 96 px at density
                        // 2.
                        int i = (int) (48 * f);
                        // Top and bottom add the overlay's own paddings to base margins of 48 and
                        // 32 dp. With density 2, topPadding 10 and bottomPadding 0, they give 116
                        // px and 64 px.
                        int top = (int) ((empriseOverlay.topPadding + 48) * f);
                        int bottom = (int) ((empriseOverlay.bottomPadding + 32) * f);
                        maplibreMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, i, top, i, bottom), 800);
                        fittedBounds = bounds;
                        // Breaking here ends the scan, so the camera animates only once per run.
                        break;
                    }
                }
            }
            // Reached when every point lies within 40 of the anchor, including a route with a
            // single point.
            if (fittedBounds == null) {
                maplibreMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(anchor.lat, anchor.lon), empriseOverlay.zoom), 800);
            }
        }
        return unit;
    }
}
