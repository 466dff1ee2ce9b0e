/*
 * Coroutine body that starts a FormulaireHandler's work only once. invokeSuspend checks the
 * handler's started flag and, when it is false, sets it and launches CarteOptions in the handler's
 * screen-model scope. Later invocations find the flag set and return without launching anything.
 */
package app.transport.interurbain;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import cafe.adriel.voyager.core.model.ScreenModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenModelStarter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FormulaireHandler model;

    public ScreenModelStarter(FormulaireHandler model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenModelStarter(this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike ScreenModelRefresher, invoke returns the result of invokeSuspend, which here is
        // always Unit.
        return ((ScreenModelStarter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FormulaireHandler formulaireHandler = this.model;
        // launches the work only the first time
        if (!formulaireHandler.started) {
            // The flag is set before launch, so a repeated call made while the launched work is
            // still running does not start it again.
            formulaireHandler.started = true;
            BuildersKt.launch(ScreenModelKt.getScreenModelScope(formulaireHandler), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CarteOptions(formulaireHandler, null));
        }
        return Unit.INSTANCE;
    }
}
