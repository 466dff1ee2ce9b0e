/*
 * Restart callback that calls one of three composable functions again with the arguments it was
 * created with, chosen by kind. Each constructor fixes kind at 0, 1 or 2 and stores its arguments
 * in the generic slots first to seventh, in an order specific to that constructor. invoke casts
 * the slots back in the matching order. Compose calls invoke with a composer when the scope must
 * recompose, and the stored changed flags are passed on with bit 0 set.
 */
package app.actions3;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.ui.composables.StateScreens;
import app.ui.composables.ComposerState;
import paymentsheet.ui.FormScreens;
import app.focus.FocusHelper;
import app.focus.KeyboardHelper;
import app.events.EventChannel;
import app.errors.ErrorInfo;
import app.layout.Modifiers;
import app.payment2.Sizes;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FocusEffectUpdater implements Function2 {
    /**
     * 0 selects verificationEffects, 1 selects stateScreen and any other value selects formScreen;
     * the constructors only ever set 0, 1 or 2.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    /**
     * The $changed bit mask the composable received on its first call, reused on each restart.
     */
    public final int changed;

    public FocusEffectUpdater(CarteTheme first, FocusManager second, SoftwareKeyboardController third, FocusRequester fourth, Function0 fifth, Context sixth, Function0 seventh, int changed) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.changed = changed;
    }

    /**
     * Arguments land in slots out of positional order: the third parameter goes to fifth, the
     * fourth to third, the fifth to seventh, the sixth to fourth and the seventh to sixth. Case 1
     * reads them back in the same permuted order, so the two must change together.
     */
    public FocusEffectUpdater(ComposerState first, Function1 second, Function0 fifth, Function1 third, Function0 seventh, Function0 fourth, Function0 sixth, int changed) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.seventh = seventh;
        this.fourth = fourth;
        this.sixth = sixth;
        this.changed = changed;
    }

    /**
     * Only the last two arguments swap slots here, Modifiers into seventh and Sizes into sixth,
     * matching the casts in the default branch.
     */
    public FocusEffectUpdater(EventChannel first, ErrorInfo second, KeyboardHelper third, FocusHelper fourth, ErrorInfo fifth, Modifiers seventh, Sizes sixth, int changed) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.sixth = sixth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Setting bit 0 marks the call as forced, so the callee runs its body again
                // instead of skipping on arguments that compare equal.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The casts must match the kind 0 constructor's types; a mismatch surfaces as a
                // ClassCastException only here, at recomposition time.
                VerificationBodyContent.verificationEffects((CarteTheme) first, (FocusManager) second, (SoftwareKeyboardController) third, (FocusRequester) fourth, (Function0) fifth, (Context) sixth, (Function0) seventh, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: { Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                StateScreens.stateScreen((ComposerState) first, (Function1) second, (Function0) fifth, (Function1) third, (Function0) seventh, (Function0) fourth, (Function0) sixth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Covers kind 2 and any other kind value.
            default: { Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FormScreens.formScreen((EventChannel) first, (ErrorInfo) second, (KeyboardHelper) third, (FocusHelper) fourth, (ErrorInfo) fifth, (Modifiers) seventh, (Sizes) sixth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
