/*
 * Coroutine body that, when run, starts the airtime load effect for its view model as a separate
 * coroutine in that model's screen-model scope, then completes immediately.
 */
package app.airtime;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import cafe.adriel.voyager.core.model.ScreenModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenModelStartLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    // ─── Champs ───
    public final AirtimeViewModel model;

    // ─── Constructeur ───
    public ScreenModelStartLambda(AirtimeViewModel model, Continuation continuation) {
        // Arity 2 matches the Function2 invoke, which takes a receiver and a continuation.
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenModelStartLambda(model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ScreenModelStartLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this step was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        AirtimeViewModel model = this.model;
        // The launch goes into the model's scope, not the caller's, so the load's lifetime follows
        // the model.
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, AirtimeLoadEffectKt.airtimeLoadEffect(model));
        return Unit.INSTANCE;
    }
}
