/*
 * A two-argument callback that re-renders one of three composables with the text, modifier,
 * enabled flag and flag words captured at construction. The kind field selects the target: 0
 * renders CheckboxLabel, 1 renders CreationOffreState, and any other value renders
 * RideFareSection. The first argument is cast to the Composer, the second argument is never read,
 * and every branch returns vb.z.a.
 */
package app.ui.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.widgets.RideFareSection;

import Kb.o_2;

public final class ComposeUpdateLambda implements o_2 {
    /**
     * Selects the branch in invoke; only 0 and 1 have their own branches, so a kind of 2, 7 or -1
     * all render RideFareSection.
     */
    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;
    public final int otherFlags;
    public ComposeUpdateLambda(String text, Modifier modifier, boolean enabled, int changed, int otherFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.otherFlags = otherFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
        case 0: {
            Composer $composer = (Composer) obj;

            // Sets bit 0 of the captured changed flags before updateChangedFlags rewrites them for
            // the new call, so a stored value of 6 is passed on as 7 and 7 stays 7.
            int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

            CheckboxLabel.render(this.text, this.modifier, this.enabled, $composer, $changed, this.otherFlags);

            return vb.z.a;
        }
        case 1: {
            Composer $composer = (Composer) obj;

            int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

            CreationOffreState.render(this.text, this.modifier, this.enabled, $composer, $changed, this.otherFlags);

            return vb.z.a;
        }
        default:
            Composer $composer = (Composer) obj;

            int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

            RideFareSection.render(this.text, this.modifier, this.enabled, $composer, $changed, this.otherFlags);

            return vb.z.a;

        }
        
        
    }
}
