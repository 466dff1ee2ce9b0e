/*
 * Coroutine body that starts a route calculation when both a given point and the current position
 * are known. It reads $position and the current value of $currentPosition, and if both are
 * non-null launches a RouteCalculationAction in the screen model's scope with their four
 * coordinates. invoke returns Unit right after that launch and does not wait for the calculation.
 */
package evenements.navigation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import app.transport.screen.RouteCalculationAction;
import app.transport.screen.TransportScreenModel;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import com.brivaro.app.domain.common.PointGeographique;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class RouteCalculationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read once per run; a later change to this state does not start a new calculation from this
     * instance.
     */
    public final MutableState<PointGeographique> $currentPosition;
    public final PointGeographique $position;
    public final TransportScreenModel $screenModel;

    public RouteCalculationJob(PointGeographique pointGeographique, MutableState<PointGeographique> mutableState, TransportScreenModel transportScreenModel, Continuation continuation) {
        super(2, continuation);
        this.$position = pointGeographique;
        this.$currentPosition = mutableState;
        this.$screenModel = transportScreenModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RouteCalculationJob(this.$position, this.$currentPosition, this.$screenModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RouteCalculationJob routeCalculationJob = (RouteCalculationJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        routeCalculationJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        PointGeographique pointGeographique = this.$position;
        // A null $position ends the run without reading the current position.
        if (pointGeographique != null) {
            PointGeographique value = this.$currentPosition.getValue();
            // The route is only computed once both points are known.
            if (value != null) {
                // The job belongs to the screen model's scope, not to this coroutine, so
                // cancelling this coroutine does not stop it; coordinates go in as $position
                // latitude and longitude, then the current position's latitude and longitude.
                BuildersKt.launch(ScreenModelKt.getScreenModelScope(this.$screenModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RouteCalculationAction(this.$screenModel, pointGeographique.getLatitude(), pointGeographique.getLongitude(), value.getLatitude(), value.getLongitude(), null));
            }
        }
        return Unit.INSTANCE;
    }
}
