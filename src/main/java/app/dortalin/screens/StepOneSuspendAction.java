/*
 * Coroutine body that asks a GalrarelScreenModel to load page 1. create copies the model into a
 * new instance per run. invoke builds that instance and runs invokeSuspend straight away.
 * invokeSuspend rethrows a failed resumption before calling loadPage.
 */
package app.dortalin.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.galrarel.screen.GalrarelScreenModel;

public final class StepOneSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GalrarelScreenModel screenModel;

    public StepOneSuspendAction(GalrarelScreenModel galrarelScreenModel, Continuation continuation) {
        super(2, continuation);
        this.screenModel = galrarelScreenModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StepOneSuspendAction(this.screenModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StepOneSuspendAction stepOneSuspendAction = (StepOneSuspendAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stepOneSuspendAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The page is always 1, whatever page the model is on. loadPage's return value is ignored,
        // and the body never suspends itself.
        this.screenModel.loadPage(1);
        return Unit.INSTANCE;
    }
}
