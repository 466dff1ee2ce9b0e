/*
 * Requests focus on a FocusRequester when a captured flag is true, packaged as a suspend lambda
 * that a coroutine scope can launch. invoke builds a fresh copy through create and runs its body
 * at once with Unit, and the body finishes without suspending. When the flag is false, the run
 * does nothing and returns Unit.
 */
package app.ui.components;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Effet de composition : demande le focus quand {@code requestFocus} est vrai. */
public final class FocusRequestEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean requestFocus;
    public final FocusRequester focusRequester;

    public FocusRequestEffect(boolean requestFocus, FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.requestFocus = requestFocus;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FocusRequestEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is not kept; only the flag, the requester and the new completion
        // carry over into the copy.
        return new FocusRequestEffect(this.requestFocus, this.focusRequester, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.requestFocus) {
            this.focusRequester.requestFocus();
        }
        return Unit.INSTANCE;
    }
}
