/*
 * Coroutine body that centres the map on the device's location once. Each run reads the
 * LocationState. It acts only when three things hold: the controller's autoCenterPending flag is
 * still true, the state reports a fix, and an address exists. Then it clears the flag, centres the
 * controller on a SearchInput of kind APPAREIL and passes that same input to the callback held in
 * callbackState. create copies the three captured values into a fresh instance for each coroutine
 * start.
 */
package app.maps;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

import location.Address;
import location.LocationState;

public final class AutoCentreUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationState location;
    public final CartePositionController controller;
    public final State callbackState;

    public AutoCentreUpdater(LocationState location, CartePositionController controller, State callbackState, Continuation continuation) {
        super(2, continuation);
        this.location = location;
        this.controller = controller;
        this.callbackState = callbackState;
    }

    @Override
    public final Object invoke(Object obj, Object cont) {
        // invoke builds a new instance bound to the given continuation, runs its body directly and
        // returns Unit.
        AutoCentreUpdater updater = (AutoCentreUpdater) create((CoroutineScope) obj, (Continuation) cont);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        CartePositionController carteCtrl = controller;
        State callbackState = this.callbackState;
        return new AutoCentreUpdater(location, carteCtrl, callbackState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        LocationState loc = this.location;
        Address addr = loc.location;
        SearchInput input = null;
        // A missing address gives no GeoPoint, which on its own blocks the centring below.
        GeoPoint applianceGeo = addr != null ? new GeoPoint(addr.latitude, addr.longitude) : null;

        boolean localized = loc.isLocated();
        MutableState centre = controller.autoCenterPending;
        // The flag is cleared before centring so later runs do nothing. With pending true, a fix
        // and an address at 48.85, 2.35, this run centres there and sets pending to false; the
        // next run finds false and touches neither the camera nor the callback.
        if ((Boolean) centre.getValue() && localized && applianceGeo != null) {
            centre.setValue(Boolean.FALSE);
            double targetLat = applianceGeo.lat;
            double targetLon = applianceGeo.lon;
            input = new SearchInput(targetLat, targetLon, TargetKind.APPAREIL, null);
            controller.centerOn(input);
        }
        // input stays null unless the branch above ran, so the callback fires only after a
        // centring.
        if (input != null) {
            float zoom = CartePositionKt.defaultZoom;
            ((Function1) this.callbackState.getValue()).invoke(input);
        }
        return Unit.INSTANCE;
    }
}
