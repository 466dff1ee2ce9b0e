/*
 * Coroutine body that seeds a MutableIntState with a starting value once. create copies the
 * captured value and state into a fresh instance for each run. invoke builds that instance and
 * runs invokeSuspend straight away. invokeSuspend writes the value only while the state holds 0
 * and the value is positive.
 */
package app.dortalin.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableIntState;

public final class InitialIntStateSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int initialValue;
    public final MutableIntState state;

    public InitialIntStateSetter(int i, MutableIntState mutableIntState, Continuation continuation) {
        super(2, continuation);
        this.initialValue = i;
        this.state = mutableIntState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitialIntStateSetter(this.initialValue, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitialIntStateSetter initialIntStateSetter = (InitialIntStateSetter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends here, so the work finishes inside this call before Unit is
        // returned.
        initialIntStateSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumption carries a failure, before the state is read or written.
        ResultKt.throwOnFailure(obj);
        MutableIntState mutableIntState = this.state;
        // Only set once, while the state is still 0
        if (mutableIntState.getIntValue() == 0) {
            int i = this.initialValue;
            // Zero or negative values are ignored, so the state stays 0. Example: state 0 with
            // value 3 becomes 3, and state 5 with value 3 stays 5.
            if (i > 0) {
                mutableIntState.setIntValue(i);
            }
        }
        return Unit.INSTANCE;
    }
}
