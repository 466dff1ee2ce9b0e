/*
 * Hands one selected point to the map screen from a coroutine. create copies the screen and the
 * point into a fresh instance, and invokeSuspend passes the point to setSelectedPosition without
 * any check. The body never suspends.
 */
package app.maps;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ApplyPointSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapOverlays screen;
    public final GeoPoint point;

    public ApplyPointSuspend(MapOverlays screen, GeoPoint point, Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
        this.point = point;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplyPointSuspend applyPointSuspend = (ApplyPointSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and invoke answers Unit directly. This matches
        // what the body returns, because it finishes without suspending.
        applyPointSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyPointSuspend(this.screen, this.point, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result given as the resume value is rethrown here, so setSelectedPosition is
        // not reached.
        ResultKt.throwOnFailure(obj);
        this.screen.setSelectedPosition(this.point);
        return Unit.INSTANCE;
    }
}
