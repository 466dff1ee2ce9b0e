/*
 * Coroutine body that calls load() once on a captured MarcheAgricoleScreenModel and never
 * suspends. create() builds a fresh block bound to the same model for each start. invoke() creates
 * that block and runs its body at once. invokeSuspend() rethrows a failed result before loading.
 */
package agriculture.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.agriculture.MarcheAgricoleScreenModel;

public final class ControllerRunBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MarcheAgricoleScreenModel $this_MarcheAgricole;

    public ControllerRunBlock(MarcheAgricoleScreenModel owner, Continuation $completion) {
        super(2, $completion);
        $this_MarcheAgricole = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ControllerRunBlock($this_MarcheAgricole, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ControllerRunBlock block = (ControllerRunBlock) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Nothing in the body can suspend, so Unit is returned directly and the value from
        // invokeSuspend is not examined.
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, that exception is thrown here and load() is
        // never reached.
        ResultKt.throwOnFailure(result);
        $this_MarcheAgricole.load();
        return Unit.INSTANCE;
    }
}
