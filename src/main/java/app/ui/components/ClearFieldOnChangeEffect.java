/*
 * Coroutine body that may reset a string MutableState once when it is launched, depending on an
 * active flag and a key captured at construction. create copies all three captured values into a
 * new instance bound to the given continuation. invoke runs that copy's invokeSuspend at once with
 * Unit, so the work finishes without suspending.
 */
package app.ui.components;

import kotlin.ResultKt;


import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Effect that clears the field state when inactive and the key is non-null.
 */
public final class ClearFieldOnChangeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $fieldState;
    public final boolean $isActive;
    public final String $key;

    public ClearFieldOnChangeEffect(boolean isActive, String key, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$isActive = isActive;
        this.$key = key;
        this.$fieldState = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String key = this.$key;
        MutableState mutableState = this.$fieldState;
        return new ClearFieldOnChangeEffect(this.$isActive, key, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearFieldOnChangeEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Both conditions are needed. Active true leaves the value alone whatever the key, and
        // inactive with a null key also leaves it. Only inactive with a non-null key writes the
        // empty string.
        if (!this.$isActive && this.$key != null) {
            this.$fieldState.setValue("");
        }
        return Unit.INSTANCE;
    }
}
