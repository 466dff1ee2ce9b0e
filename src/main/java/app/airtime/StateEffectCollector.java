package app.airtime;

import actions.BiAction;

import androidx.compose.runtime.MutableIntState;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import continuations.Resumption;

import core.Done;

import lambdas.SuspendBlock;

import markers.SuspendMarker;

import paiementqr.PaiementQrTask;
import paiementqr.PaiementQrViewModel;

import results.ResultChecks;

import tasks.CoroutineLauncher;
import tasks.TaskScope;

/**
 * Runs one side effect chosen by the current step. It never suspends and always finishes with
 * Done.
 */
public final class StateEffectCollector extends SuspendBlock implements BiAction {
    public final PaiementQrViewModel model;
    public final MutableIntState stepState;

    public StateEffectCollector(PaiementQrViewModel paiementQrViewModel, MutableIntState stepState, Resumption continuation) {
        this.model = paiementQrViewModel;
        this.stepState = stepState;
        super(2, continuation);
    }

    @Override
    public final Resumption create(Object value, Resumption continuation) {
        return new StateEffectCollector(this.model, this.stepState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance is made for each call, so each run holds its own continuation while
        // sharing the model and the step state.
        StateEffectCollector collector = (StateEffectCollector) create((TaskScope) scope, (Resumption) continuation);
        Done done = Done.INSTANCE;
        collector.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        ResultChecks.ensureSuccess(result);
        AirtimeScreen screen = AirtimeScreen.INSTANCE;
        // The step is read when the block runs, not when it is built, so a change made before the
        // run is seen. Only steps 1 and 3 act; any other value does nothing.
        int step = this.stepState.getIntValue();
        PaiementQrViewModel paiementQrViewModel = this.model;
        if (step == 1) {
            paiementQrViewModel.refresh();
        } else if (step == 3) {
            // Does not wait: the task runs in the screen model's own scope, and this block returns
            // Done before the task has run.
            CoroutineLauncher.launch(ScreenModelKt.getScreenModelScope(paiementQrViewModel), null, null, new PaiementQrTask(paiementQrViewModel, null), 3);
        }
        return Done.INSTANCE;
    }
}
