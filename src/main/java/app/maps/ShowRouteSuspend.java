/*
 * Passes a list and a callback to the map screen's setPois from a coroutine. invoke builds a fresh
 * instance through create, which copies the screen, the list and the callback. It then runs
 * invokeSuspend once and returns Unit; the body makes its single call without suspending.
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

import kotlin.jvm.functions.Function1;

public final class ShowRouteSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapOverlays screen;
    public final List routes;
    /**
     * Handed to setPois next to the list; when or whether it runs is decided by that method.
     */
    public final Function1 onLoaded;

    public ShowRouteSuspend(MapOverlays screen, List routes, Function1 onLoaded, Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
        this.routes = routes;
        this.onLoaded = onLoaded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowRouteSuspend showRouteSuspend = (ShowRouteSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showRouteSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List routes = this.routes;
        Function1 onLoaded = this.onLoaded;
        return new ShowRouteSuspend(this.screen, routes, onLoaded, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result before setPois is called.
        ResultKt.throwOnFailure(obj);
        // The list held in the routes field goes to setPois, not to setRoutes.
        this.screen.setPois(this.routes, this.onLoaded);
        return Unit.INSTANCE;
    }
}
