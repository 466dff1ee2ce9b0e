package app.maps;

import Ab.a_2;

import Bb.i_2;

import Kb.o_2;

import Wb.B_2;

import Z1.p4_2;

import vb.z;

import zb.c_2;

/**
 * Coroutine body that runs once and never suspends. It passes the captured point to
 * setSelectedPosition.
 */
public final class ApplyPointSuspend extends i_2 implements o_2 {
    public final MapOverlays screen;
    public final GeoPoint point;

    public ApplyPointSuspend(MapOverlays screen, GeoPoint point, c_2 continuation) {
        super(2, continuation);
        this.screen = screen;
        this.point = point;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh copy from create and always returns unit.
        ApplyPointSuspend applyPointSuspend = (ApplyPointSuspend) create((B_2) obj, (c_2) obj2);
        z unit = z.a;
        applyPointSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new ApplyPointSuspend(this.screen, this.point, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        this.screen.setSelectedPosition(this.point);
        return z.a;
    }
}
