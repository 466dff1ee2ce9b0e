/*
 * Restart callback for five composables that share one signature: text, enabled flag and click
 * action. The first constructor takes an explicit kind, and the second fixes kind to 3 and takes
 * enabled before text. invoke dispatches on kind, sets bit 0 of the stored changed flags to force
 * recomposition, and calls the target with the flags, click action, composer, text and enabled
 * flag, in that order.
 */
package app.actions3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.composables.ToggleRows;
import app.ui.composables.OptionRows;
import app.immobilier.screens.ImmobilierScreens;
import app.reader.ReaderScreens;
import feature.sante.screens.SanteScreensForms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextContentUpdater implements Function2 {
    public final int kind;
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * The $changed mask from the original call, reused with bit 0 set on each restart.
     */
    public final int changed;

    /**
     * Kinds 1 to 4 pick named targets. Any other value, 0 and 5 included, goes to
     * SanteScreens.FiltreChip.
     */
    public TextContentUpdater(String text, boolean enabled, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * Shortcut for kind 3, which calls ImmobilierScreens.optionChip. It differs from the general
     * constructor only in taking enabled before text.
     */
    public TextContentUpdater(boolean enabled, String text, Function0 onClick, int changed) {
        this.kind = 3;
        this.enabled = enabled;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kindValue = kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kindValue) {
            // Kind 0 (Stripe Link's verification body text action, a library copy with no public call) is left out: it takes the last branch.
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                String text = this.text;
                boolean enabled = this.enabled;
                // Every target takes the flags first and the text and enabled flag last, which is
                // not the constructor order. A target added for a new kind must accept this same
                // argument order.
                ToggleRows.toggleRow(updateChangedFlags, onClick, composer, text, enabled);
                return Unit.INSTANCE;
            }
            case 2: { int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                String text = this.text;
                boolean enabled = this.enabled;
                OptionRows.optionRow(updateChangedFlags, onClick, composer, text, enabled);
                return Unit.INSTANCE;
            }
            case 3: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                boolean enabled = this.enabled;
                String text = this.text;
                ImmobilierScreens.optionChip(updateChangedFlags, onClick, composer, text, enabled);
                return Unit.INSTANCE;
            }
            case 4: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                String text = this.text;
                boolean enabled = this.enabled;
                ReaderScreens.optionChip(updateChangedFlags, onClick, composer, text, enabled);
                return Unit.INSTANCE;
            }
            // Example: new TextContentUpdater("A", true, f, 0, 7) lands here, because 7 has no
            // case of its own.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                String text = this.text;
                boolean enabled = this.enabled;
                SanteScreensForms.FiltreChip(updateChangedFlags, onClick, composer, text, enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
