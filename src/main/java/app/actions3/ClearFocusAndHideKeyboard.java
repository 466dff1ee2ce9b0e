/*
 * Coroutine body that clears focus through the FocusManager and then hides the software keyboard,
 * but only when the shared CarteTheme state has clearFocus set. create copies the captured state,
 * focus manager and keyboard controller into a fresh instance bound to a new continuation. invoke
 * builds that instance and runs invokeSuspend once with Unit, so the body finishes in one pass
 * without suspending.
 */
package app.actions3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ClearFocusAndHideKeyboard extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CarteTheme state;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;

    public ClearFocusAndHideKeyboard(CarteTheme state, FocusManager focusManager, SoftwareKeyboardController keyboardController, Continuation completion) {
        // Arity 2 matches the two arguments invoke receives, the coroutine scope and the
        // continuation.
        super(2, completion);
        this.state = state;
        this.focusManager = focusManager;
        this.keyboardController = keyboardController;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        final FocusManager focusManager = this.focusManager;
        final SoftwareKeyboardController keyboardController = this.keyboardController;
        return new ClearFocusAndHideKeyboard(this.state, focusManager, keyboardController, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ClearFocusAndHideKeyboard instance = (ClearFocusAndHideKeyboard) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit); return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any focus work is done, so a failure never leaves
        // focus half cleared.
        ResultKt.throwOnFailure(result);
        // When clearFocus is false nothing happens at all; the true argument asks the focus
        // manager to force the clear.
        if (this.state.clearFocus) { focusManager.clearFocus(true);
            final SoftwareKeyboardController keyboardController = this.keyboardController;
            // The controller may be null; in that case focus is still cleared but no keyboard hide
            // is attempted.
            if (keyboardController != null) { keyboardController.hide(); }
        }
        return Unit.INSTANCE;
    }
}
