/*
 * Restart lambda for the two harvest composables that take a RecolteAgricole and a contact
 * callback. Kind 0 reruns RecolteCard and any other kind reruns RecolteDetails, each with the
 * captured harvest, callback and stored changed flags.
 */
package agriculture.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivaro.app.domain.agriculture.RecolteAgricole;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HarvestContentWrapper implements Function2 {
    public final int kind;
    public final RecolteAgricole $recolte;
    public final Function0 $onContact;
    /**
     * Changed bitmask from the original call, reused on every restart in place of the value passed
     * to invoke.
     */
    public final int $$changed;

    public HarvestContentWrapper(RecolteAgricole recolte, Function0 onContact, int changed, int kind) {
        this.kind = kind;
        this.$recolte = recolte;
        this.$onContact = onContact;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        switch (this.kind) {
            case 0: {
                // OR-ing 1 forces the restarted call to run even when its arguments are unchanged,
                // and updateChangedFlags adapts the other bits for the restart.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AgricultureScreensKt.RecolteCard(this.$recolte, this.$onContact, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AgricultureScreensKt.RecolteDetails(this.$recolte, this.$onContact, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
