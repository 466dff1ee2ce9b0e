/*
 * Forwards a two-argument call to QrCameraKt.LecteurQrCamera with a stored Function1, Function0
 * and Modifier. The Composer is taken from the first argument, and the flags are derived from the
 * stored ones with the lowest bit set. Both switch branches make the same call, so switching_field
 * does not change the result.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class ComposableWrapperLambda implements kotlin.jvm.functions.Function2 {
    public final Function1 function;
    public final kotlin.jvm.functions.Function0 state;
    public final Modifier modifier;
    public final int flags;
    public final int switching_field;

    /**
     * The last int becomes switching_field and the one before it the flags; the Function0
     * parameter is stored in the field named state.
     */
    public ComposableWrapperLambda(Function1 function1, kotlin.jvm.functions.Function0 clickAction, Modifier modifier, int i, int i2) {
        this.switching_field = i2;
        this.function = function1;
        this.state = clickAction;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                QrCameraKt.LecteurQrCamera(this.function, this.state, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                QrCameraKt.LecteurQrCamera(this.function, this.state, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
