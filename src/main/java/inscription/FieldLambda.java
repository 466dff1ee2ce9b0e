/*
 * Replays a button composable with captured arguments. Kind 0 calls
 * InscriptionComposablesKt.primaryButton and kind 1 calls TextFieldComposable.actionButton, each
 * with the same label, enabled, loading and onClick values. The two constructors differ only in
 * parameter order, and that order alone picks the kind.
 */
package inscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import paymentsheet.ui.TextFieldComposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FieldLambda implements Function2 {
    public final int kind;
    public final Function0 onClick;
    public final String label;
    public final boolean enabled;
    public final boolean loading;
    public final int changed;

    /**
     * The constructor that takes the label first builds kind 0, the primaryButton replay.
     */
    public FieldLambda(String label, boolean enabled, boolean loading, Function0 onClick, int changed) {
        kind = 0;
        this.label = label;
        this.enabled = enabled;
        this.loading = loading;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * The constructor that takes the label fourth builds kind 1, the actionButton replay.
     */
    public FieldLambda(boolean enabled, boolean loading, Function0 onClick, String label, int changed) {
        kind = 1;
        this.enabled = enabled;
        this.loading = loading;
        this.onClick = onClick;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object v) {
        switch (this.kind) {
            case 0:
                Composer composer1 = (Composer) composer;
                ((Integer) v).intValue();
                // The integer argument is unboxed but not used; only the captured changed value,
                // with its lowest bit set and passed through updateChangedFlags, goes to the call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean loading = this.loading;

                InscriptionComposablesKt.primaryButton(updateChangedFlags, this.onClick, composer1, this.label, this.enabled, loading);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composer;
                ((Integer) v).intValue();
                // Any kind other than 0 lands here, with the same flag handling as kind 0.
                TextFieldComposable.actionButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.onClick, composer2, this.label, this.enabled, this.loading);
                return Unit.INSTANCE;
        }
    }
}
