/*
 * Composable body drawing the fields screen for a set of MrzFields, with two variants chosen by
 * kind. The outer variant, any kind other than 0, wraps a kind-0 instance built with the same
 * fields in ThemedSurface.Content through rememberComposableLambda; kind 0 then calls
 * ParcelleScreen.Content. Both skip recomposition when nothing changed and emit trace events only
 * while tracing is on.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.composables.ParcelleScreen;
import app.ui.composables.ThemedSurface;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChampsComposable implements Function2 {
    /**
     * 0 selects the inner ParcelleScreen body; every other value selects the themed wrapper.
     */
    public final int kind;
    public final MrzFields fields;

    public ChampsComposable(MrzFields mrzFields, int i) {
        this.kind = i;
        this.fields = mrzFields;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // When the low two bits of the changed flags equal 2 and the composer allows
                // skipping, the previous output is kept through skipToGroupEnd instead of
                // recomposing.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1188112783, iIntValue, -1, "com.brivaro.id.ActiviteScanner.montrerLesChamps.<anonymous>.<anonymous>.<anonymous> (ActiviteScanner.kt:739)");
                    }
                    ParcelleScreen.Content(this.fields, composer, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1031526547, iIntValue2, -1, "com.brivaro.id.ActiviteScanner.montrerLesChamps.<anonymous>.<anonymous> (ActiviteScanner.kt:739)");
                    }
                    ChampsComposable champsComposable = new ChampsComposable(this.fields, 0);
                    // rememberComposableLambda keeps one lambda in the slot table across
                    // recompositions and swaps in this new body, so ThemedSurface receives a
                    // stable content parameter.
                    ComposableLambda obj3 = ComposableLambdaKt.rememberComposableLambda(-1188112783, true, champsComposable, composer2, 54);
                    ThemedSurface.Content(false, obj3, composer2, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
