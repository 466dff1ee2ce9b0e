package app.maps;

import Ab.a_2;

import Bb.i_2;

import Kb.o_2;

import Wb.B_2;

import Z1.p4_2;

import vb.z;

import zb.c_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Coroutine body that runs once and never suspends. It hands the routes and the loaded callback to
 * setPois.
 */
public final class ShowRouteSuspend extends i_2 implements o_2 {
    public final MapOverlays screen;
    public final List routes;
    public final Function1 onLoaded;

    public ShowRouteSuspend(MapOverlays screen, List routes, Function1 onLoaded, c_2 continuation) {
        super(2, continuation);
        this.screen = screen;
        this.routes = routes;
        this.onLoaded = onLoaded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh copy built by create, carrying the captured values. It always
        // returns unit.
        ShowRouteSuspend showRouteSuspend = (ShowRouteSuspend) create((B_2) obj, (c_2) obj2);
        z unit = z.a;
        showRouteSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        List routes = this.routes;
        Function1 onLoaded = this.onLoaded;
        return new ShowRouteSuspend(this.screen, routes, onLoaded, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        this.screen.setPois(this.routes, this.onLoaded);
        return z.a;
    }
}
