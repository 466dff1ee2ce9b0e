/*
 * Coroutine body that reacts to location state while the flag in refusedState is true. When a
 * position is located and has an address, it dispatches that address to the express view model in
 * a LambdaAdapter with code 22, then clears the flag. When location is refused or unavailable, it
 * only clears the flag. With the flag false it does nothing.
 */
package screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import address.input.LambdaAdapter;
import app.transfer.ExpressViewModel;
import androidx.compose.runtime.MutableState;
import location.Address;
import location.LocationState;
import location.LocationStatus;

public final class RefusedStatusEffect
extends SuspendLambda
implements Function2<Object, Object, Object> {
    /**
     * Location source read on every run: its located flag, address and status decide the outcome.
     */
    public final LocationState ownership;
    public final ExpressViewModel viewModel;
    /**
     * Boolean pending flag shared with the composable. This effect only ever sets it to false.
     */
    public final MutableState refusedState;

    public RefusedStatusEffect(LocationState locationState, ExpressViewModel expressViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.ownership = locationState;
        this.viewModel = expressViewModel;
        this.refusedState = mutableState;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        ExpressViewModel expressViewModel = this.viewModel;
        MutableState mutableState = this.refusedState;
        // The copy shares the same location state, view model and flag, so every launch acts on
        // the same pending flag.
        return new RefusedStatusEffect(this.ownership, expressViewModel, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        RefusedStatusEffect refusedStatusEffect = (RefusedStatusEffect)this.create((CoroutineScope)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        refusedStatusEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        LocationState locationState = this.ownership;
        MutableState mutableState = this.refusedState;
        Address address;
        // Success is tested first, so a located state with an address wins even if its status is a
        // failure value. A located state with a null address falls through to the next test.
        if (((Boolean)mutableState.getValue()).booleanValue() && locationState.isLocated() && (address = locationState.address) != null) {
            LambdaAdapter event = new LambdaAdapter(address, 22);
            this.viewModel.dispatch(event);
            // Clearing the flag after the dispatch stops a later run from sending the same address
            // twice.
            mutableState.setValue(Boolean.FALSE);
        } else if (((Boolean)mutableState.getValue()).booleanValue() && (locationState.status == LocationStatus.REFUSEE || locationState.status == LocationStatus.INDISPONIBLE)) {
            // A refused or unavailable status ends the wait without any dispatch. Any other status
            // leaves the flag set for a later run.
            mutableState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
