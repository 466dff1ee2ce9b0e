/*
 * Pops the navigator from a coroutine when the savings detail state reports a positive count.
 * invoke creates a fresh instance through create and runs invokeSuspend once. The State is read
 * only at that moment, so a count that turns positive later does nothing unless the coroutine is
 * launched again.
 */
package epargne.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;

import app.presentation.EpargneDetailState;

import cafe.adriel.voyager.navigator.Navigator;

public final class PopNavigatorSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Navigator navigator;
    public final State uiState;

    /**
     * The argument order is state first, then navigator; create keeps that order.
     */
    public PopNavigatorSuspend(State state, Navigator navigator, Continuation continuation) {
        super(2, continuation);
        this.navigator = navigator;
        this.uiState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PopNavigatorSuspend popNavigatorSuspend = (PopNavigatorSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        popNavigatorSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PopNavigatorSuspend(this.uiState, this.navigator, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A count of zero or below leaves the navigator untouched, and a null state value throws
        // on getCount.
        if (((EpargneDetailState) this.uiState.getValue()).getCount() > 0) {
            this.navigator.pop();
        }
        return Unit.INSTANCE;
    }
}
