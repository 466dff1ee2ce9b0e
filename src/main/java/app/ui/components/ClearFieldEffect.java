/*
 * Coroutine body that resets a string MutableState once when it starts. invoke first builds a
 * fresh copy through create, which carries the captured key and state with the new continuation.
 * It then runs that copy's invokeSuspend straight away with Unit. The body never suspends, so all
 * its work ends in that one call.
 */
package app.ui.components;

import kotlin.ResultKt;


import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Effect that clears the field state whenever the key is non-null.
 */
public final class ClearFieldEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $fieldState;
    public final String $key;

    public ClearFieldEffect(String key, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$key = key;
        this.$fieldState = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearFieldEffect(this.$key, this.$fieldState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearFieldEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure; otherwise the check below runs. With a
        // null key the state keeps its current value.
        ResultKt.throwOnFailure(result);
        if (this.$key != null) {
            this.$fieldState.setValue("");
        }
        return Unit.INSTANCE;
    }
}
