/*
 * Re-invokes one of nine composables, picked by caseId, and each one receives the captured text
 * and long value in the same order. The Composer arrives as the first argument, and the mask
 * handed on is always derived from the captured changedFlags. Cases 0 to 7 each name a fixed
 * target, and every other caseId, negative ones included, ends in ProfileTags.ColoredLabel.
 */
package app.ui.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.maps.MapLabels;
import app.dortalin.screens.LotissementsScreens;
import app.ui.composables.PrincipaleFooter;
import marketplace.screens.CommandeDetailScreenKt;
import marketplace.screens.CommandeLabels;
import feature.missions.screens.MissionsOffreDetailScreenKt;
import app.feature.profile.ProfileLabels;
import app.feature.profile.ProfileTags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatchLambda implements Function2 {

    /**
     * Picks the target in invoke. Only 0 to 7 have their own case, so 8 or any other value goes to
     * the default branch.
     */
    public final int caseId;

    public final String text;

    public final long value;

    /**
     * Mask recorded when the callback was built. invoke never passes it on raw, only with its
     * lowest bit set.
     */
    public final int changedFlags;

    public ComposableDispatchLambda(long value, int changedFlags, int caseId, String text) {
        this.caseId = caseId;
        this.text = text;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int caseId = this.caseId;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (caseId) {
            case 0:
                // Setting the lowest bit marks the re-invoked call as forced. For example,
                // changedFlags 4 becomes 5 before updateChangedFlags adjusts it, and a value that
                // already has the bit, such as 5, stays 5.
                int $force = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CarteOptions.ColoredLabel(text, value, composer, $force);
                return Unit.INSTANCE;
            case 1:
                int $force1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MapLabels.ColoredLabel(text, value, composer, $force1);
                return Unit.INSTANCE;
            case 2:
                int $force2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LotissementsScreens.pastilleFonciere(text, value, composer, $force2);
                return Unit.INSTANCE;
            case 3:
                int $force3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PrincipaleFooter.ColoredLabel(text, value, composer, $force3);
                return Unit.INSTANCE;
            case 4:
                int $force4 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CommandeDetailScreenKt.ColoredLabel(text, value, composer, $force4);
                return Unit.INSTANCE;
            case 5:
                int $force5 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CommandeLabels.ColoredLabel(text, value, composer, $force5);
                return Unit.INSTANCE;
            case 6:
                int $force6 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MissionsOffreDetailScreenKt.AmountRow(text, value, composer, $force6);
                return Unit.INSTANCE;
            case 7:
                int $force7 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ProfileLabels.ColoredLabel(text, value, composer, $force7);
                return Unit.INSTANCE;
            default:
                int $force8 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ProfileTags.ColoredLabel(text, value, composer, $force8);
                return Unit.INSTANCE;
        }
    }
}
