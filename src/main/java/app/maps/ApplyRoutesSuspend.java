package app.maps;

import Ab.a_2;

import Bb.i_2;

import Kb.o_2;

import Wb.B_2;

import Z1.p4_2;

import vb.z;

import zb.c_2;

import java.util.List;

/**
 * Coroutine body that runs once and never suspends. It passes the captured routes to setRoutes.
 */
public final class ApplyRoutesSuspend extends i_2 implements o_2 {
    public final MapOverlays screen;
    public final List routes;

    public ApplyRoutesSuspend(MapOverlays screen, List routes, c_2 continuation) {
        super(2, continuation);
        this.screen = screen;
        this.routes = routes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh copy from create and always returns unit.
        ApplyRoutesSuspend applyRoutesSuspend = (ApplyRoutesSuspend) create((B_2) obj, (c_2) obj2);
        z unit = z.a;
        applyRoutesSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new ApplyRoutesSuspend(this.screen, this.routes, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        this.screen.setRoutes(this.routes);
        return z.a;
    }
}
