/*
 * Suspend block that hands the capture activity, its reader, the captured Verrou and the
 * Validation to CaptureProcessing.process and returns that result unchanged. Unlike
 * CaptureTaskCoroutine it catches nothing, so any throwable from process propagates to the calling
 * coroutine. create rebuilds the block from the captured values and does not keep the scope
 * argument.
 */
package app.ui.screens;

import com.brivaro.id.ActiviteCapture;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class CaptureResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Validation $validation$inlined;
    public final Verrou $verrou$inlined;
    public final ActiviteCapture this$0;

    public CaptureResultCoroutine(ActiviteCapture activiteCapture, Verrou verrou, Validation validation, Continuation continuation) {
        super(2, continuation);
        this.this$0 = activiteCapture;
        this.$verrou$inlined = verrou;
        this.$validation$inlined = validation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per invocation, so each run gets its own continuation while sharing the
        // same activity, lock and validation objects.
        return new CaptureResultCoroutine(this.this$0, this.$verrou$inlined, this.$validation$inlined, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CaptureResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = ActiviteCapture.$stable;
        ActiviteCapture activiteCapture = this.this$0;
        // getReader is called on each run, so process uses whatever reader the activity holds at
        // that moment.
        return CaptureProcessing.process(activiteCapture, activiteCapture.getReader(), this.$verrou$inlined, this.$validation$inlined);
    }
}
