/*
 * Re-runs ComposerHelper2.render with the captured text, label, colour and modifier, and passes
 * the captured flags with bit 0 set. Every variant leads to the same call.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardingComposable implements Function2 {
    /**
     * Colour as a packed long, handed to render unchanged.
     */
    public final long color;
    public final int flags;
    public final String label;
    public final Modifier modifier;
    public final String text;
    public final int variant;

    public ForwardingComposable(String text, String label, long color, Modifier modifier, int flags, int variant) {
        this.variant = variant;
        this.text = text;
        this.label = label;
        this.color = color;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The Integer cast on the second argument only checks its type. The OR turns flags
                // of 6 into 7 before updateChangedFlags, while an odd value stays as it is.
                ComposerHelper2.render(this.text, this.label, this.color, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ComposerHelper2.render(this.text, this.label, this.color, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
