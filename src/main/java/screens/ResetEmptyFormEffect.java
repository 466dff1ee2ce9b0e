/*
 * Coroutine body that sets a text state to the empty string whenever the form's reference is
 * empty, so local input follows a form that has been emptied. If the reference has any characters,
 * the state is left untouched. It never suspends and returns Unit after one step.
 */
package screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.transfer.ExpressForm;
import androidx.compose.runtime.MutableState;

public final class ResetEmptyFormEffect
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final ExpressForm form;
    public final MutableState valueState;

    public ResetEmptyFormEffect(ExpressForm expressForm, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.form = expressForm;
        this.valueState = mutableState;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // The copy keeps the same form and state objects, so every launch checks the same
        // reference and writes to the same field.
        ExpressForm expressForm = this.form;
        MutableState mutableState = this.valueState;
        return new ResetEmptyFormEffect(expressForm, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ResetEmptyFormEffect resetEmptyFormEffect = (ResetEmptyFormEffect)this.create((CoroutineScope)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, which matches a body that always completes at
        // once.
        resetEmptyFormEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // Only an exactly empty reference triggers the reset. A blank one such as a single space
        // does not, and the reference must be non-null.
        if (this.form.reference.length() == 0) {
            // Writes "" even if the state already holds it. The value is replaced, not merged.
            this.valueState.setValue("");
        }
        return Unit.INSTANCE;
    }
}
