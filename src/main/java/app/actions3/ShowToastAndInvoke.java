/*
 * Coroutine body that shows a short toast from a string resource and then runs the callback, but
 * only when the shared CarteTheme state has showToast set. create rebuilds the lambda with the
 * same state, context and callback around a new continuation. invoke runs that body once with
 * Unit, without suspending.
 */
package app.actions3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.widget.Toast;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ShowToastAndInvoke extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CarteTheme state;
    public final Context context;
    public final Function0 callback;

    public ShowToastAndInvoke(CarteTheme state, Context context, Function0 callback, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        final Context context = this.context;
        final Function0 callback = this.callback;
        return new ShowToastAndInvoke(this.state, context, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowToastAndInvoke instance = (ShowToastAndInvoke) create((CoroutineScope) scope, (Continuation) completion);
        final Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit); return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // When showToast is false, neither the toast nor the callback runs.
        if (this.state.showToast) {
            // Duration 0 is Toast.LENGTH_SHORT. The toast is queued before the callback runs, so
            // the callback sees it already requested.
            Toast.makeText(context, 2131887550, 0).show();
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
