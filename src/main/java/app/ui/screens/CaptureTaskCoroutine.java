/*
 * Suspend block that performs one read from the capture activity's reader and returns what read
 * gives, or null when reading throws. invoke goes through create, which binds the scope to a new
 * instance, then runs invokeSuspend straight through without suspending.
 */
package app.ui.screens;

import com.brivaro.id.ActiviteCapture;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class CaptureTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ActiviteCapture this$0;

    public CaptureTaskCoroutine(ActiviteCapture activiteCapture, Continuation continuation) {
        super(2, continuation);
        this.this$0 = activiteCapture;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CaptureTaskCoroutine coroutine = new CaptureTaskCoroutine(this.this$0, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CaptureTaskCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume; only errors from the read itself are caught
        // below.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ActiviteCapture activiteCapture = this.this$0;
        try {
            int i = ActiviteCapture.$stable;
            // getReader is called inside the try, so an exception from obtaining the reader also
            // becomes null.
            obj = activiteCapture.getReader().read();
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // A read that returns null and a read that failed look the same to the caller.
        return obj instanceof Result.Failure ? null : obj;
    }
}
