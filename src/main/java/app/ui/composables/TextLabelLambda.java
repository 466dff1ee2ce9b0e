/*
 * Captures a text, an extra value, two booleans and two flag words, and calls one of two
 * composables with a supplied Composer when invoked. Kind 0 calls OffreDemandeScreenKt.labeledText
 * with extra as a String. Any other kind calls ToggleLabelKt.toggleLabel with extra as a Modifier.
 * Both calls take the arguments in the same order.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import paymentsheet.ui.ToggleLabelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLabelLambda implements Function2 {
    public final int kind;
    public final String text;
    /**
     * Its type depends on kind: a String for kind 0 and a Modifier otherwise; the cast in invoke
     * throws on a mismatch.
     */
    public final Object extra;
    public final boolean enabled;
    public final boolean checked;
    public final int flags;
    /**
     * Forwarded unchanged as the last argument, while flags passes through updateChangedFlags with
     * bit 0 set.
     */
    public final int flags1;

    public TextLabelLambda(String text, Object extra, boolean enabled, boolean checked, int flags, int flags1, int kind) {
        this.kind = kind;
        this.text = text;
        this.extra = extra;
        this.enabled = enabled;
        this.checked = checked;
        this.flags = flags;
        this.flags1 = flags1;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Stored flags 4 are forwarded as updateChangedFlags(5); flags1 is not
                // transformed.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                boolean checked = this.checked;
                int flags1 = this.flags1;
                OffreDemandeScreenKt.labeledText(this.text, (String) this.extra, this.enabled, checked, composer, updateChangedFlags, flags1);
                return Unit.INSTANCE;
            }
            // Taken by every kind except 0, so an unexpected kind renders a toggleLabel and
            // requires extra to be a Modifier.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                boolean checked = this.checked;
                int flags1 = this.flags1;
                ToggleLabelKt.toggleLabel(this.text, (Modifier) this.extra, this.enabled, checked, composer, updateChangedFlags2, flags1);
                return Unit.INSTANCE;
            }
        }
    }
}
