/*
 * Coroutine body that reads the current step from a shared int state and runs the matching
 * view-model action: step 1 refreshes, step 3 launches the payment QR task, and any other step
 * does nothing. These match actions 0 and 1 of ScreenModelActions. The body never suspends, so
 * each run completes inside a single invokeSuspend call.
 */
package app.airtime;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableIntState;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import paiementqr.PaiementQrTask;
import paiementqr.PaiementQrViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class StateEffectCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaiementQrViewModel model;
    public final MutableIntState stepState;

    public StateEffectCollector(PaiementQrViewModel paiementQrViewModel, MutableIntState stepState, Continuation continuation) {
        super(2, continuation);
        this.model = paiementQrViewModel;
        this.stepState = stepState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh instance sharing the same model and step state; the value argument
        // is not kept.
        return new StateEffectCollector(this.model, this.stepState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke ignores what invokeSuspend returns and always yields Unit.
        StateEffectCollector collector = (StateEffectCollector) create((CoroutineScope) scope, (Continuation) continuation);
        Unit done = Unit.INSTANCE;
        collector.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, before the step is read or any action
        // runs.
        ResultKt.throwOnFailure(result);
        AirtimeScreen screen = AirtimeScreen.INSTANCE;
        // The step is read once per run, so a later change to stepState has no effect until this
        // body runs again.
        int step = this.stepState.getIntValue();
        PaiementQrViewModel paiementQrViewModel = this.model;
        if (step == 1) {
            paiementQrViewModel.refresh();
        } else if (step == 3) {
            BuildersKt.launch(ScreenModelKt.getScreenModelScope(paiementQrViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaiementQrTask(paiementQrViewModel, null));
        }
        return Unit.INSTANCE;
    }
}
