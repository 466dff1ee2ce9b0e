/*
 * Coroutine body that applies a pending zoom-to-location request once. It publishes the point and
 * zoom into a shared state, moves the view model there, then tells the caller the request was
 * consumed. create copies the captured fields into a fresh instance for each launch, and invoke
 * chains create into invokeSuspend. There are no suspension points, so a run finishes in a single
 * pass, and null options make it do nothing.
 */
package app.cart;

import app.maps.GeoPoint;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;

public final class LocationCenterEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds a three-element array of latitude, longitude and zoom, in that order.
     */
    public final MutableState<double[]> centerTrigger;
    public final Function0 onLocationConsumed;
    public final CarteViewModel viewModel;
    public final CarteOptions zoomToLocation;

    public LocationCenterEffect(CarteOptions carteOptions, CarteViewModel carteViewModel, Function0 clickAction, MutableState<double[]> mutableState, Continuation continuation) {
        super(2, continuation);
        this.zoomToLocation = carteOptions;
        this.viewModel = carteViewModel;
        this.onLocationConsumed = clickAction;
        this.centerTrigger = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Function0 clickAction = this.onLocationConsumed;
        MutableState<double[]> mutableState = this.centerTrigger;
        return new LocationCenterEffect(this.zoomToLocation, this.viewModel, clickAction, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LocationCenterEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result before any work is done.
        ResultKt.throwOnFailure(obj);
        CarteOptions carteOptions = this.zoomToLocation;
        if (carteOptions != null) {
            GeoPoint geoPoint = carteOptions.point;
            // Builds a new array for each request. For example, latitude 48.85, longitude 2.35 and
            // zoom 12 become {48.85, 2.35, 12.0}. The same point and zoom are then passed to
            // centerOn.
            this.centerTrigger.setValue(new double[]{geoPoint.lat, geoPoint.lon, carteOptions.zoom});
            this.viewModel.centerOn(geoPoint, carteOptions.zoom);
            Function0 clickAction = this.onLocationConsumed;
            // The consumed callback is optional and runs only after the view model has been
            // recentered.
            if (clickAction != null) {
                clickAction.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
