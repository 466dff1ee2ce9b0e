/*
 * Runs a two-step action in a coroutine. If the visible state is false it is only set to true; if
 * it is already true, the AuthViewModel logs out. The job never suspends, so it finishes within
 * the call that starts it.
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

public final class ToggleOrRunJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthViewModel presenter;
    public final MutableState visibleState;

    public ToggleOrRunJob(AuthViewModel authViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.presenter = authViewModel;
        this.visibleState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleOrRunJob(this.presenter, this.visibleState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh job bound to the given continuation and runs its body at once; the result
        // is always Unit.
        ToggleOrRunJob toggleOrRunJob = (ToggleOrRunJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toggleOrRunJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result, so a failure never toggles the state or logs out.
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.visibleState;
        // For example, with the state false the first run sets it to true; a later run with it
        // true calls logout and leaves the state true.
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            this.presenter.logout();
        } else {
            mutableState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
