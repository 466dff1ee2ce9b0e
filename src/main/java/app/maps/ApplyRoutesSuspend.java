/*
 * Passes a list of routes to the map screen's setRoutes from a coroutine launched through invoke.
 * create builds a new instance holding the same screen and list, and invokeSuspend makes the one
 * call. The list is forwarded as given, with no null or empty check, and the body never suspends.
 */
package app.maps;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class ApplyRoutesSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapOverlays screen;
    /**
     * A raw list handed unchanged to setRoutes; that method decides its element type, not this
     * class.
     */
    public final List routes;

    public ApplyRoutesSuspend(MapOverlays screen, List routes, Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
        this.routes = routes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplyRoutesSuspend applyRoutesSuspend = (ApplyRoutesSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is ignored and Unit is returned directly.
        applyRoutesSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyRoutesSuspend(this.screen, this.routes, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.screen.setRoutes(this.routes);
        return Unit.INSTANCE;
    }
}
