/*
 * Restarts either a scaffold label or an AideButton from a stored long value, two object arguments
 * and two int masks whose roles depend on kind.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.buttons.AideButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamContentLambda implements Function2 {
    // Selects which composable this restart lambda re-invokes.
    public final int kind;
    public final long value;
    public final Object arg1;
    public final Object arg2;
    public final int flags;
    public final int flags2;

    /**
     * Sets kind 1, which reaches the default branch. value, onClick and modifier go to aideButton
     * with flags as a plain argument, while flags2 is the changed mask adjusted before the call.
     */
    public ParamContentLambda(long value, Function0 onClick, Modifier modifier, int flags, int flags2) {
        this.kind = 1;
        this.value = value;
        this.arg1 = onClick;
        this.arg2 = modifier;
        this.flags = flags;
        this.flags2 = flags2;
    }

    /**
     * Sets kind 0: text and iconDescription go to scaffoldLabel, flags becomes the adjusted
     * changed mask, and flags2 is passed through as is.
     */
    public ParamContentLambda(String text, String iconDescription, long value, int flags, int flags2) {
        this.kind = 0;
        this.arg1 = text;
        this.arg2 = iconDescription;
        this.value = value;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only these two constructors set kind, so it is always 0 or 1.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                AideScaffold.scaffoldLabel((String) this.arg1, (String) this.arg2, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                AideButton.aideButton(value, (Function0) this.arg1, (Modifier) this.arg2, flags, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags2 | 1));
                return Unit.INSTANCE;
        }
    }
}
