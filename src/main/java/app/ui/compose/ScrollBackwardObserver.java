/*
 * Runs as a coroutine block that reads canScrollBackward from the captured ScrollState and passes
 * it to the captured FieldStep's onChange. create copies both captured values into a new instance
 * bound to the given continuation, and invoke runs that copy straight through.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import androidx.compose.foundation.ScrollState;

// Reports once whether the scroll state can still scroll backward.
public final class ScrollBackwardObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FieldStep $callback;
    public final ScrollState $scrollState;

    public ScrollBackwardObserver(FieldStep callback, ScrollState scrollState, Continuation continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$scrollState = scrollState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollBackwardObserver(this.$callback, this.$scrollState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance with its own continuation; the result of invokeSuspend
        // is dropped and Unit is returned.
        ScrollBackwardObserver observer = (ScrollBackwardObserver) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        observer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume result is rethrown here, before any work is done.
        ResultKt.throwOnFailure(obj);
        FieldStep callback = this.$callback;
        // With a null callback the block does nothing.
        if (callback != null) {
            Boolean canScrollBackward = this.$scrollState.getCanScrollBackward();
            callback.onChange.invoke(canScrollBackward);
        }
        return Unit.INSTANCE;
    }
}
