/*
 * Restart callback that calls verificationBody again with the state, field context and six actions
 * it captured, so that composable can be recomposed on its own. invoke forces the call by setting
 * bit 0 of the stored changed flags before passing them through updateChangedFlags.
 */
package app.actions3;

import app.ui.form.ComposeContext;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VerificationBodyUpdater implements Function2 {
    /**
     * Both branches make the same verificationBody call, so every kind value gives the same
     * result.
     */
    public final int kind;
    public final CarteTheme state;
    public final ComposeContext element;
    public final Function0 action1;
    public final Function0 action2;
    public final Function0 action3;
    public final Function0 action4;
    public final Function0 action5;
    public final Function0 action6;
    /**
     * The $changed mask from the original call.
     */
    public final int changed;

    public VerificationBodyUpdater(CarteTheme state, ComposeContext element, Function0 action1, Function0 action2, Function0 action3, Function0 action4, Function0 action5, Function0 action6, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.element = element;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.action6 = action6;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Example: a stored changed of 6 becomes 7 once bit 0 is set, and
                // updateChangedFlags then adjusts it for the restart.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Each action keeps its position, one to six. Reordering the fields or these
                // arguments would silently swap which callback handles which event.
                VerificationBodyContent.verificationBody(
                        state,
                        element,
                        action1,
                        action2,
                        action3,
                        action4,
                        action5,
                        action6,
                        composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached for every kind other than 0.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                VerificationBodyContent.verificationBody(
                        state,
                        element,
                        action1,
                        action2,
                        action3,
                        action4,
                        action5,
                        action6,
                        composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
