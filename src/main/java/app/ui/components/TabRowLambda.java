/*
 * Emits one tab per label and marks as selected the tab whose position equals selectedIndex. Each
 * tab gets a remembered click handler built from its position and onSelect. Labels are cast to
 * String and shown through TabLabelLambda, whose trace key 1599677327 is also the key used to
 * remember each label lambda. An empty list emits no tabs, and a selectedIndex outside the list
 * selects none.
 */
package app.ui.components;

import app.ui.compat.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.AppColors;
import app.transport.interurbain.StepAction;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Contenu de la barre de tabs : une tab par libellé, {@code onSelect} reçoit l'index cliqué.
 */
public final class TabRowLambda implements Function2 {
    public final int selectedIndex;
    public final List labels;
    public final Function1 onSelect;

    public TabRowLambda(int selectedIndex, List labels, Function1 onSelect) {
        this.labels = labels;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2114515011, changed, -1, "com.example.app.ui.components.ExampleTabRow.<anonymous> (ExampleTabRow.kt:74)");
            }
            int i = 0;
            for (Object obj3 : this.labels) {
                int next = i + 1;
                // i goes negative only after wrapping past Integer.MAX_VALUE, in which case
                // throwIndexOverflow throws, so the throw null after it is not reached.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String str = (String) obj3;
                int selected = this.selectedIndex;
                boolean isSelected = selected == i;
                composer.startReplaceGroup(1186280805);
                Function1 function1 = this.onSelect;
                // The handler is rebuilt when onSelect or the tab index differs from the previous
                // composition, or when nothing is stored yet; otherwise the stored StepAction is
                // reused.
                boolean inputsChanged = composer.changed(function1) | composer.changed(i);
                Object rememberedValue = composer.rememberedValue();
                if (inputsChanged || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new StepAction(i, 3, function1);
                    composer.updateRememberedValue(rememberedValue);
                }
                composer.endReplaceGroup();
                // Each tab also receives primary and textTertiary as two color arguments, the same
                // pair TabLabelLambda chooses between.
                TabKt.Tab_wqdebIU(isSelected, (Function0) rememberedValue, null, false, ComposableLambdaKt.rememberComposableLambda(1599677327, true, new TabLabelLambda(selected, i, str), composer, 54), null, AppColors.colors().primary, AppColors.colors().textTertiary, null, composer, 24576, 300);
                i = next;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
