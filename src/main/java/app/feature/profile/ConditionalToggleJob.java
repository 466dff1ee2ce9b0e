/*
 * Runs a two-step action in a coroutine: the first run only makes the visible state true, and a
 * run made while it is already true logs out through the AuthViewModel. The job never suspends, so
 * all of its work finishes inside one call.
 */
package app.feature.profile;

import kotlin.ResultKt;

import app.auth.flow.AuthViewModel;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConditionalToggleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthViewModel presenter;
    public final MutableState visibleState;

    public ConditionalToggleJob(AuthViewModel authViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.presenter = authViewModel;
        this.visibleState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConditionalToggleJob(this.presenter, this.visibleState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh job bound to the given continuation and runs its body at once; the result
        // is always Unit.
        ConditionalToggleJob conditionalToggleJob = (ConditionalToggleJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        conditionalToggleJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result, so a failure never reaches
        // the toggle logic.
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.visibleState;
        // For example, with the state false the first run sets it to true and does not log out; a
        // second run then sees true and calls logout, leaving the state unchanged.
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            this.presenter.logout();
        } else {
            mutableState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
