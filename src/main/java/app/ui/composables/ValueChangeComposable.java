/*
 * Re-runs one of three composables that each take a title, a subtitle, an enabled flag and a
 * change callback: variant 0 goes to ComposerHelper3.valueChangeRow, variant 1 goes to
 * ComposerHelper3.valueChangeCard, and any other value goes to OffreFormComponents.switchRow. In
 * every case the second invoke argument is only cast, and the flags passed on are $$changed with
 * bit 0 set.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import feature.missions.screens.OffreFormComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ValueChangeComposable implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    /**
     * Handed to the target unchanged; the target decides when it is called and with what value.
     */
    public final Function1 $onChange;
    public final String $subtitle;
    public final String $title;
    public final int variant;

    public ValueChangeComposable(String title, String subtitle, boolean enabled, Function1 onChange, int changed, int variant) {
        this.variant = variant;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$enabled = enabled;
        this.$onChange = onChange;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                ComposerHelper3.valueChangeRow(this.$title, this.$subtitle, this.$enabled, this.$onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ComposerHelper3.valueChangeCard(this.$title, this.$subtitle, this.$enabled, this.$onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            }
            // Any variant other than 0 or 1, including negative values, lands here.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                OffreFormComponents.switchRow(this.$title, this.$subtitle, this.$enabled, this.$onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
