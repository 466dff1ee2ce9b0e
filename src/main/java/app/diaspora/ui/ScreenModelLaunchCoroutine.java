/*
 * Coroutine body that starts a region load for the captured location once it is ready. It checks
 * the location state, its address and the composition's loading flag, then updates the view
 * model's regionState through a compare-and-set loop. It then launches the actual load in the
 * screen model's scope, so the load is not tied to this coroutine. create and invoke follow the
 * SuspendLambda contract: invoke builds a fresh copy bound to the given continuation and runs it
 * to completion.
 */
package app.diaspora.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.compose.runtime.State;

import cafe.adriel.voyager.core.model.ScreenModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenModelLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $stateRef;
    public final location.LocationState $holder;
    public final DiasporaRegionModel $viewModel;

    public ScreenModelLaunchCoroutine(location.LocationState locationstate, DiasporaRegionModel diasporaregionmodel, State state, Continuation continuation) {
        super(2, continuation);
        $holder = locationstate;
        $viewModel = diasporaregionmodel;
        $stateRef = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DiasporaRegionModel diasporaregionmodel = $viewModel;
        State state = $stateRef;
        return new ScreenModelLaunchCoroutine($holder, diasporaregionmodel, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        ScreenModelLaunchCoroutine screenmodellaunchcoroutine = (ScreenModelLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj1);
        Unit unit = Unit.INSTANCE;
        screenmodellaunchcoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        location.LocationState locationstate = $holder;
        // Nothing happens until the location reports ready and carries an address; a null address
        // ends the coroutine without any change.
        if (locationstate.isReady()) {
            location.Address address = locationstate.address;
            if (address != null) {
                // Reads the loading flag from the composition State, not from regionState, and
                // skips the request while that State already shows loading.
                if (!((AgentsUiState) $stateRef.getValue()).loading) {
                    DiasporaRegionModel diasporaregionmodel = $viewModel;
                    Object value;
                    MutableStateFlow _this_update$iv;
                    // Retries compareAndSet until the copy is written against the value it was
                    // built from, so an update made by another writer in between is not lost.
                    do {
                        _this_update$iv = diasporaregionmodel.regionState;
                        value = _this_update$iv.getValue();
                    } while (!_this_update$iv.compareAndSet(value, AgentsUiState.copy((AgentsUiState) value, null, true, null, false, null, null, 60)));
                    PositionLoadLambda loadLambda = new PositionLoadLambda(diasporaregionmodel, address.latitude, address.longitude, null);
                    // Launched with the default context and start mode; this coroutine does not
                    // wait for it and finishes right after the launch.
                    BuildersKt.launch(ScreenModelKt.getScreenModelScope(diasporaregionmodel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionLambda(diasporaregionmodel, loadLambda, null));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
