/*
 * Suspend lambda that takes a Boolean and returns its negation without suspending. invoke builds a
 * fresh instance through create, which copies the argument into flag, then runs invokeSuspend
 * directly. Each call therefore works on its own instance, and its only state is that copied flag.
 */
package app.intro;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Renvoie l'inverse du booleen recu. */
public final class ShowFlagCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean flag;

    public ShowFlagCollector(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        ShowFlagCollector showFlagCollector = new ShowFlagCollector(2, completion);
        showFlagCollector.flag = (Boolean) obj;
        return showFlagCollector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        boolean value = ((Boolean) obj).booleanValue();
        // Unboxing first means a null or non-Boolean argument fails here with an exception rather
        // than inside the coroutine body.
        return ((ShowFlagCollector) create(Boolean.valueOf(value), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(!this.flag);
    }
}
