/*
 * Restart lambda for composables that take two strings and a Modifier. invoke() reruns the
 * composable chosen by kind, passing the captured label, hint and modifier plus the changed flags
 * stored from the first call. Kind 0 selects LabeledRow, 1 CorridorRow and 2 TextRow; any other
 * value selects LabelBlock.
 */
package agriculture.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.diaspora.ui.DiasporaCorridorScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import labels.LabelBlocks;

import rows.TextRows;

public final class ScreenInvoker implements Function2 {
    public final int kind;
    public final String $label;
    public final String $hint;
    public final Modifier $modifier;
    /**
     * Changed bitmask from the first call; restarts use it in place of the value handed to invoke.
     */
    public final int $$changed;

    /**
     * The parameter order differs from the field order: changed and kind come first, then
     * modifier, label and hint.
     */
    public ScreenInvoker(int changed, int kind, Modifier modifier, String label, String hint) {
        this.kind = kind;
        this.$label = label;
        this.$hint = hint;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    // Restarts the composable selected by kind with the captured arguments
    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        Integer changed = (Integer) rawChanged;
        switch (this.kind) {
            case 0: {
                changed.intValue();
                // Setting bit 0 forces the rerun even when the arguments are unchanged. For stored
                // flags of 0, the call receives updateChangedFlags(1).
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AgricultureScreensKt.LabeledRow(this.$label, this.$hint, this.$modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DiasporaCorridorScreens.CorridorRow(this.$label, this.$hint, this.$modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                TextRows.TextRow(this.$label, this.$hint, this.$modifier, composer, flags);
                return Unit.INSTANCE;
            }
            // Negative kinds and any kind above 2 land here.
            default: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                LabelBlocks.LabelBlock(this.$label, this.$hint, this.$modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
