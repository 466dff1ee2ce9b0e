/*
 * Lets Compose re-run one of four composable methods of ActivitePrincipale, chosen by mode. The
 * composer from the call is passed on, together with the stored changed flags with bit 0 set. The
 * second argument is cast to Integer, so any other type throws ClassCastException. Its value is
 * not used.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivaro.id.ActivitePrincipale;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Relance la composition d'un des composables de l'activité selon le mode. */
public final class PrincipaleRecomposeLambda implements Function2 {
    public final int mode;
    public final ActivitePrincipale activite;
    public final int changed;

    public PrincipaleRecomposeLambda(ActivitePrincipale activitePrincipale, int changed, int mode) {
        this.mode = mode;
        this.activite = activitePrincipale;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Unit unit = Unit.INSTANCE;
        ActivitePrincipale activitePrincipale = this.activite;
        int flags = this.changed;
        // Mode 0 calls ecran, 1 calls composant, 2 calls panneau, and any other value calls theme.
        switch (this.mode) {
            case 0:
                ((Integer) flagsObject).intValue();
                int stable = ActivitePrincipale.stable;
                // flags | 1 sets the lowest bit before updateChangedFlags adjusts the flags; for
                // example, stored flags 6 become 7.
                activitePrincipale.ecran((Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 1:
                ((Integer) flagsObject).intValue();
                int stable1 = ActivitePrincipale.stable;
                activitePrincipale.composant((Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 2:
                ((Integer) flagsObject).intValue();
                int stable2 = ActivitePrincipale.stable;
                activitePrincipale.panneau((Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            default:
                ((Integer) flagsObject).intValue();
                int stable3 = ActivitePrincipale.stable;
                activitePrincipale.theme((Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
