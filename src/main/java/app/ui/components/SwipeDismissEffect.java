/*
 * When a drag ends, reports a swipe direction to a callback if the stored offset has passed 24 in
 * either direction, then resets the offset to zero. invoke ignores its first argument, unboxes and
 * drops the float second argument, and runs a fresh instance bound to the continuation given as
 * the third argument.
 */
package app.ui.components;

import androidx.compose.runtime.MutableFloatState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** Fin de glissement : signale la direction au-delà de 24 px puis remet le décalage à zéro. */
public final class SwipeDismissEffect extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final Function1 onSwipe;
    public final MutableFloatState offset;

    public SwipeDismissEffect(Function1 onSwipe, MutableFloatState offset, Continuation continuation) {
        super(3, continuation);
        this.onSwipe = onSwipe;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Number) obj2).floatValue();
        return new SwipeDismissEffect(this.onSwipe, this.offset, (Continuation) obj3).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableFloatState mutableFloatState = this.offset;
        // An offset below -24 reports true and one above 24 reports false; for example, -30 gives
        // true, 30 gives false, and 10 or exactly 24 reports nothing.
        if (mutableFloatState.getFloatValue() < -24.0f) {
            this.onSwipe.invoke(Boolean.TRUE);
        } else if (mutableFloatState.getFloatValue() > 24.0f) {
            this.onSwipe.invoke(Boolean.FALSE);
        }
        // The reset runs in every case, including when no direction was reported.
        mutableFloatState.setFloatValue(0.0f);
        return Unit.INSTANCE;
    }
}
