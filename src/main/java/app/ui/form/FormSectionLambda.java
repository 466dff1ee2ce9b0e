/*
 * Draws form content through a two-argument composable body whose kind is fixed by the constructor
 * used. Kind 0 takes the fields of a MarkNotificationReadBody and filters them against a set. Each
 * remaining field is rendered with OrganicProductCard.render, with a divider between neighbouring
 * fields. Kind 1 remembers a CallbackStateLambda built from a callback and two MutableStates. That
 * lambda becomes the click handler of a TextButton that is disabled while the loading flag is
 * true. Both kinds skip all work when the composer allows skipping and the low two bits of the
 * changed flags equal 2.
 */
package app.ui.form;

import androidx.compose.material.DividerKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import app.feature.fil.CallbackStateLambda;
import app.math.MesDossiersTopBarContent;

import com.stripe.android.uicore.elements.IdentifierSpec;

import java.util.Set;

import Kb.a_2;
import Kb.o_2;

public final class FormSectionLambda implements o_2 {

    public final int kind;
    public final Object content;
    public final Object selection;
    public final Object extra;
    public final boolean enabled;

    public FormSectionLambda(
        MarkNotificationReadBody typeIndex,
        Set formFieldValues,
        
        boolean hiddenIdentifiers,
        IdentifierSpec controllerProvider
    ) {
        // The first constructor always produces kind 0, with the identifier kept in extra and the
        // set kept in selection.
        kind = 0;
        extra = controllerProvider;
        content = typeIndex;
        selection = formFieldValues;
        enabled = hiddenIdentifiers;
    }

    public FormSectionLambda(
        o_2 currentContent,
        boolean loading,
        MutableState selectedAction,
        MutableState monitoringViewModel
    ) {
        // The second constructor produces kind 1, which reaches the default branch of invoke.
        kind = 1;
        enabled = loading;
        content = currentContent;
        selection = selectedAction;
        extra = monitoringViewModel;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0 -> {
                Composer composer = (Composer) obj;
                int $changed = ((Number) obj2).intValue();

                if (($changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1957561252, $changed, -1, "com.stripe.android.uicore.elements.SectionElementUI.<anonymous> (SectionElementUI.kt:34)");
                    }
                    int index = 0;
                    // Only fields that pass MesDossiersTopBarContent.filterVisible against the
                    // selection set are laid out, and the loop iterates over that filtered result.
                    var visible = MesDossiersTopBarContent.filterVisible(((MarkNotificationReadBody) content).fields, (Set) selection);
                    for (Object item : visible) {
                        int index2 = index + 1;
                        // The index can only be negative after int overflow past Integer.MAX_VALUE
                        // items. In that case wb.s_2.p runs, and the method then ends with an
                        // exception instead of drawing.
                        if (index < 0) {
                            wb.s_2.p();
                            throw null;
                        }
                        OrganicProductCard.render(enabled, (FormFieldItem) item, null, (Set) selection, (IdentifierSpec) extra, composer, 0, 4);
                        // The divider sits inside its own replace group, so adding or removing it
                        // on one item does not move the slots of the items after it.
                        composer.startReplaceGroup(1380646952);
                        // A divider is drawn after every field except the last. With three visible
                        // fields, indices 0 and 1 get a divider and index 2 does not. The
                        // divider's color and thickness come from Ga.t_2 lookups on MaterialTheme.
                        if (index != wb.s_2.i(visible)) {
                            DividerKt.Divider_oMI9zvI(null, Ga.t_2.k(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).c, Dp.constructor_impl(Ga.t_2.l(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).c), 0.0f, composer, 0, 9);
                        }
                        composer.endReplaceGroup();
                        index = index2;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }           return vb.z.a;
            }
            default -> {
                Composer $composer = (Composer) obj;
                int $changed = ((Number) obj2).intValue();

                // This tests the same skip condition as kind 0, written with the branches swapped,
                // so the else branch is the one that skips.
                if ((($changed & 3) != 2 || !$composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-304023368, $changed, -1, "com.example.app.feature.immobilier.screens.FormulaireDemandeVisite.<anonymous> (BienDetailScreen.kt:480)");
                    }
                    $composer.startReplaceGroup(470163013);
                    boolean changed = $composer.changed((o_2) content);
                    Object remembered = $composer.rememberedValue();
                    // The click callback is rebuilt only when the captured o_2 changes or the slot
                    // is still empty, so recompositions with the same callback reuse one instance.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new CallbackStateLambda((o_2) content, (MutableState) selection, (MutableState) extra, 1);
                        $composer.updateRememberedValue(remembered);
                    }
                    $composer.endReplaceGroup();
                    // The button is disabled while loading is true, and its label lambda is
                    // remembered and receives the same flag.
                    ButtonKt.TextButton((a_2) remembered, null, !enabled, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1920912037, true, new ButtonTextLambda(enabled, 6), $composer, 54), $composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return vb.z.a;
            }
        }
    }
}
