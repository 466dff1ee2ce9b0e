/*
 * Coroutine body that places the MapLibre compass once the map exists. It converts 12 dp and 8 dp
 * to pixels with the screen density. It adds the caller's topOffset to the 8 dp value, then
 * applies the results as the top and right compass margins. If the holder has no map yet, the run
 * returns without effect.
 */
package app.maps;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import org.maplibre.android.maps.MapLibreMap;

/** Met a jour les marges de la boussole. */
public final class CompassMarginUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapOverlays mapHolder;
    public final Context context;
    public final int topOffset;

    public CompassMarginUpdater(MapOverlays map, Context context, int topOffset, Continuation cont) {
        super(2, cont);
        this.mapHolder = map;
        this.context = context;
        this.topOffset = topOffset;
    }

    @Override
    public final Continuation create(Object result, Continuation cont) {
        return new CompassMarginUpdater(mapHolder, context, topOffset, cont);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CompassMarginUpdater) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        final MapLibreMap map = mapHolder.map;
        Unit unit = Unit.INSTANCE;
        if (map == null) return unit;
        // Example: density 2.5 gives 30 px on the right and 20 px on top, and with topOffset 96
        // the top margin becomes 116. The int casts truncate, so 12 × 1.33 = 15.96 becomes 15.
        float density = context.getResources().getDisplayMetrics().density;
        int startDp = (int) (12 * density);
        int topDp = (int) (8 * density);
        int topPx = topOffset + topDp;
        // The arguments are left, top, right, bottom, so only the top and right margins are
        // non-zero.
        map.getUiSettings().setCompassMargins(0, topPx, startDp, 0);
        return unit;
    }
}
