/*
 * Reruns contenuPreferences when invoked with a Composer, passing the saved form-state copier, ads
 * repository, modifier and change mask. Both branches make the same call, so the id does not
 * change the outcome.
 */
package app.feature.ads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenUpdateLambda implements Function2 {
    public final int id;
    public final Modifier modifier;
    public final int changed;
    public final FormStateCopier formStateCopier;
    public final AdsRepository adsRepository;

    /**
     * The id comes last and is read only by the switch in invoke.
     */
    public ScreenUpdateLambda(FormStateCopier formStateCopier, AdsRepository adsRepository, Modifier modifier, int changed, int id) {
        this.id = id;
        this.formStateCopier = formStateCopier;
        this.adsRepository = adsRepository;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        Composer composer = (Composer) rawComposer;
        switch (this.id) {
            case 0:
                // Setting bit 0 of the saved mask forces the rerun; the second argument of invoke
                // is not read.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PreferencesPubliciteScreenKt.contenuPreferences(this.formStateCopier, this.adsRepository, this.modifier, composer, flags);
                return Unit.INSTANCE;
            default:
                // Identical to case 0, so every id, including unknown ones, leads to the same
                // screen content.
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PreferencesPubliciteScreenKt.contenuPreferences(this.formStateCopier, this.adsRepository, this.modifier, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
