/*
 * Coroutine body that carries out a pending recenter request. When the request flag is set, the
 * location is available and an address exists, it moves the view model to that address and clears
 * the flag. The flag is also cleared when the status is REFUSEE or INDISPONIBLE. Each launch runs
 * in one synchronous pass, and create rebuilds an instance with the same captured state.
 */
package app.cart;

import app.maps.GeoPoint;
import location.LocationState;
import location.LocationStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;

public final class RecenterEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Boolean> recenterRequested;
    public final CarteViewModel viewModel;
    public final LocationState locationState;

    public RecenterEffect(LocationState locationState, CarteViewModel carteViewModel, MutableState<Boolean> mutableState, Continuation continuation) {
        super(2, continuation);
        this.locationState = locationState;
        this.viewModel = carteViewModel;
        this.recenterRequested = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CarteViewModel carteViewModel = this.viewModel;
        MutableState<Boolean> mutableState = this.recenterRequested;
        return new RecenterEffect(this.locationState, carteViewModel, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecenterEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // isAvailable alone does not open this branch; the address null check guards the
        // coordinate reads below.
        if (this.recenterRequested.getValue().booleanValue() && this.locationState.isAvailable() && this.locationState.address != null) {
            // Recenter on the user's position at street-level zoom.
            this.viewModel.centerOn(new GeoPoint(this.locationState.address.lat, this.locationState.address.lon), 15.0d);
            // Cleared only after centerOn, so a served request is consumed once. If no address
            // exists yet, the flag stays true and a later run can serve it.
            this.recenterRequested.setValue(false);
        }
        // Runs independently of the branch above, so a refused or unavailable status drops the
        // request even if it was never served. For example, a true flag with status REFUSEE and a
        // null address ends with the flag false and no recentering.
        if (this.locationState.status == LocationStatus.REFUSEE || this.locationState.status == LocationStatus.INDISPONIBLE) {
            this.recenterRequested.setValue(false);
        }
        return Unit.INSTANCE;
    }
}
