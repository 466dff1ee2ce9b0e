/*
 * Suspend lambda that maps a Boolean to its inverse and completes at once. Each invoke creates a
 * new instance through create, stores the value in flag and calls invokeSuspend itself. Because
 * COROUTINE_SUSPENDED is never returned, the result is the negated Boolean itself.
 */
package app.intro;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Renvoie l'inverse du booleen recu. */
public final class SkipFlagCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean flag;

    public SkipFlagCollector(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        SkipFlagCollector skipFlagCollector = new SkipFlagCollector(2, completion);
        skipFlagCollector.flag = (Boolean) obj;
        return skipFlagCollector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        boolean value = ((Boolean) obj).booleanValue();
        return ((SkipFlagCollector) create(Boolean.valueOf(value), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // throwOnFailure passes because invoke supplies Unit. The negation is the whole
        // computation: for example, true yields false.
        return Boolean.valueOf(!this.flag);
    }
}
