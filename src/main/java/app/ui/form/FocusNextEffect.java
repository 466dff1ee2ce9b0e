/*
 * Coroutine effect that moves focus to the next field once two boolean states are both true.
 * Invoke builds a fresh copy through create and runs its body at once. The body has no suspension
 * point, so each run finishes within that call and returns Unit.
 */
package app.ui.form;

import app.math.FocusMover;

import app.coroutines.ResultKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;

import lambdas.SuspendLambda2;
import intrinsics.CoroutineSingletons;
import functions.ComposableFunction2;
import scopes.CoroutineScope;
import continuations.Continuation;
import core.Unit;

public final class FocusNextEffect extends SuspendLambda2 implements ComposableFunction2 {
    public final MutableState firstState;
    public final FocusManager focusManager;
    public final MutableState secondState;

    public FocusNextEffect(FocusManager focusManager, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.focusManager = focusManager;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState = this.firstState;
        MutableState mutableState2 = this.secondState;
        return new FocusNextEffect(this.focusManager, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FocusNextEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result is a failure, throwOnFailure throws it here before any focus
        // change happens.
        ResultKt.throwOnFailure(obj);
        // Both states must read true. If either is false, nothing moves and the effect simply
        // ends.
        if (((Boolean) this.firstState.getValue()).booleanValue() && ((Boolean) this.secondState.getValue()).booleanValue()) {
            int next_dhqQ_8s = FocusDirection.Companion.getNext_dhqQ_8s();
            FocusMover.moveFocus(this.focusManager, next_dhqQ_8s);
        }
        return Unit.INSTANCE;
    }
}
