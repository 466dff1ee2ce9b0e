package screens;

import Z1.p4_2;
import address.input.LambdaAdapter;
import app.transfer.ExpressViewModel;
import androidx.compose.runtime.MutableState;
import location.Address;
import location.LocationState;
import location.LocationStatus;

/**
 * While refusedState is true, waits for a usable location: dispatches the address once located, or
 * gives up on refusal or unavailability.
 */
public final class RefusedStatusEffect
extends Bb.i_2
implements Kb.o_2 {
    public final LocationState ownership;
    public final ExpressViewModel viewModel;
    public final MutableState refusedState;

    public RefusedStatusEffect(LocationState locationState, ExpressViewModel expressViewModel, MutableState mutableState, zb.c_2 continuation) {
        super(2, continuation);
        this.ownership = locationState;
        this.viewModel = expressViewModel;
        this.refusedState = mutableState;
    }

    @Override
    public final zb.c_2 create(Object object, zb.c_2 continuation) {
        ExpressViewModel expressViewModel = this.viewModel;
        MutableState mutableState = this.refusedState;
        return new RefusedStatusEffect(this.ownership, expressViewModel, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        RefusedStatusEffect refusedStatusEffect = (RefusedStatusEffect)this.create((Wb.B_2)object, (zb.c_2)object2);
        vb.z unit = vb.z.a;
        refusedStatusEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(object);
        LocationState locationState = this.ownership;
        MutableState mutableState = this.refusedState;
        Address address;
        // Needs a located state and a non-null address; clearing the flag after dispatch keeps the
        // event from being sent twice.
        if (((Boolean)mutableState.getValue()).booleanValue() && locationState.isLocated() && (address = locationState.address) != null) {
            LambdaAdapter event = new LambdaAdapter(address, 22);
            this.viewModel.dispatch(event);
            mutableState.setValue(Boolean.FALSE);
        } else if (((Boolean)mutableState.getValue()).booleanValue() && (locationState.status == LocationStatus.REFUSEE || locationState.status == LocationStatus.INDISPONIBLE)) {
            mutableState.setValue(Boolean.FALSE);
        }
        return vb.z.a;
    }
}
