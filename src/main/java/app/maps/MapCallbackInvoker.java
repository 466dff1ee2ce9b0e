package app.maps;

import Z1.p4_2;

import androidx.compose.runtime.State;

import events.MapEvent;

import kotlin.jvm.functions.Function1;

import org.maplibre.android.maps.MapLibreMap;

public final class MapCallbackInvoker extends Bb.i_2 implements Kb.o_2 {
    public final MapOverlays mapHolder;
    public final State callbackState;

    public MapCallbackInvoker(MapOverlays map, State callback, zb.c_2 cont) {
        super(2, cont);
        this.mapHolder = map;
        this.callbackState = callback;
    }

    @Override
    public final Object invoke(Object obj, Object cont) {
        return ((MapCallbackInvoker) create((Wb.B_2) obj, (zb.c_2) cont)).invokeSuspend(vb.z.a);
    }

    @Override
    public final zb.c_2 create(Object result, zb.c_2 cont) {
        return new MapCallbackInvoker(mapHolder, callbackState, cont);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(result);
        MapOverlays holder = mapHolder;
        MapLibreMap map = holder.map;
        vb.z unit = vb.z.a;
        // The callback fires only when a map exists, the holder reports visible and a callback is
        // set. Otherwise the call does nothing.
        if (map == null) return unit;
        if (holder.isVisible()) {
            // The callback is read from state when this runs, so the latest one is used.
            Function1 callback = (Function1) callbackState.getValue();
            if (callback != null) {
                MapEvent event = new MapEvent(13);
                callback.invoke(event);
            }
        }
        return unit;
    }
}
