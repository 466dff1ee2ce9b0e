/*
 * Coroutine body that sends one MapEvent(13) to the callback held in callbackState. It does so
 * only when the holder already has a MapLibre map and reports itself visible. create copies the
 * holder and state into a fresh instance, and invoke runs the body straight away, so each launch
 * makes a single check and at most one callback call.
 */
package app.maps;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;

import events.MapEvent;

import kotlin.jvm.functions.Function1;

import org.maplibre.android.maps.MapLibreMap;

public final class MapCallbackInvoker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapOverlays mapHolder;
    public final State callbackState;

    public MapCallbackInvoker(MapOverlays map, State callback, Continuation cont) {
        super(2, cont);
        this.mapHolder = map;
        this.callbackState = callback;
    }

    @Override
    public final Object invoke(Object obj, Object cont) {
        return ((MapCallbackInvoker) create((CoroutineScope) obj, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object result, Continuation cont) {
        return new MapCallbackInvoker(mapHolder, callbackState, cont);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MapOverlays holder = mapHolder;
        MapLibreMap map = holder.map;
        Unit unit = Unit.INSTANCE;
        // With no map yet, visibility is not checked and no event is sent.
        if (map == null) return unit;
        if (holder.isVisible()) {
            // The callback is read from the State when the body runs rather than captured earlier,
            // so the latest lambda is used. A null value means no event is sent.
            Function1 callback = (Function1) callbackState.getValue();
            if (callback != null) {
                MapEvent event = new MapEvent(13);
                callback.invoke(event);
            }
        }
        return unit;
    }
}
