/*
 * Coroutine body that reads the current RideTrackingState once and, if it holds a course whose
 * status courseASuivre accepts, navigates to a RideTrackingScreen for that course id. invoke runs
 * invokeSuspend directly after create, which copies the captured state delegate and navigator into
 * a new instance, and nothing in it suspends.
 */
package evenements.navigation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;

import app.transport.screen.RideTrackingState;

import cafe.adriel.voyager.navigator.Navigator;

import com.brivaro.app.domain.transport.Course;
import com.brivaro.app.domain.transport.TransportModelsKt;

// Replaces the current screen with the tracking screen once the course must be followed.
public final class CourseTrackingRedirect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $courseState$delegate;
    public final Navigator $navigator;

    public CourseTrackingRedirect(State state, Navigator navigator, Continuation continuation) {
        super(2, continuation);
        this.$navigator = navigator;
        this.$courseState$delegate = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CourseTrackingRedirect(this.$courseState$delegate, this.$navigator, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CourseTrackingRedirect courseTrackingRedirect = (CourseTrackingRedirect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        courseTrackingRedirect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The State value must be a RideTrackingState or the cast throws; its course may be null.
        Course course = ((RideTrackingState) this.$courseState$delegate.getValue()).course;
        // A null course, or a status that courseASuivre rejects, leaves navigation untouched.
        if (course != null && TransportModelsKt.courseASuivre(course.getStatut())) {
            RideTrackingScreen clientHolder = new RideTrackingScreen(course.getId());
            // replace swaps the top screen instead of pushing, so the current screen is not kept
            // beneath the tracking one.
            this.$navigator.replace(clientHolder);
        }
        return Unit.INSTANCE;
    }
}
