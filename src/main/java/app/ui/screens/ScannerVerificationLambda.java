/*
 * Builds the verification screen of an ActiviteScanner as Compose content. Mode 0 gathers the
 * scanner's MRZ lines, their parsed fields, the first available image, the current text and the
 * validity flag. It passes them with two scanner callbacks to ParcelleScreen.show. Any other mode
 * wraps a mode-0 instance in ThemedSurface.content through rememberComposableLambda. The callbacks
 * live in the composer's remembered slots, so recompositions reuse them unless a different scanner
 * instance arrives.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.brivaro.id.ActiviteScanner;
import noyau.ActionsScanner;

import app.ui.composables.ParcelleScreen;
import app.ui.composables.ThemedSurface;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** mode 0 = ParcelleScreen, sinon = ThemedSurface enveloppant le mode 0. */
public final class ScannerVerificationLambda implements Function2 {
    public final int mode;
    public final ActiviteScanner scanner;

    public ScannerVerificationLambda(ActiviteScanner activiteScanner, int mode) {
        this.mode = mode;
        this.scanner = activiteScanner;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                // Flags whose low two bits equal 2, such as 2 or 6, let the body be skipped when
                // the composer is skipping.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(710138213, intValue, -1, "com.brivaro.id.ActiviteScanner.verifierLaLecture.<anonymous>.<anonymous>.<anonymous> (ActiviteScanner.kt:1754)");
                    }
                    final ActiviteScanner activiteScanner = this.scanner;
                    List list = activiteScanner.lignesMrz;
                    // mrzFields is null when lignesMrz is null. The list itself is read
                    // again below and passed on as is.
                    MrzFields mrzFields = list != null ? LaunchedEffectBlock.toMrzFields(list) : null;
                    List list2 = activiteScanner.lignesMrz;
                    // imageLue is read on every composition, and the cast requires its value to be
                    // a byte array or null.
                    byte[] image = (byte[]) activiteScanner.imageLue.getValue();
                    // Image fallback order is imageLue, then the BANDE entry of resultsByType,
                    // then frontBytes.
                    if (image == null && (image = (byte[]) activiteScanner.resultsByType.get(ScanKind.BANDE)) == null) {
                        // When all three sources are null, image stays null and is passed to the
                        // screen as null.
                        image = activiteScanner.frontBytes;
                    }
                    // Text and validity are read from the scanner on each composition, never
                    // cached here.
                    String texte = activiteScanner.getTexteCourant();
                    boolean valide = activiteScanner.lectureValide();
                    // Each group key keeps its remembered slot apart from the next group's slot.
                    // Reordering or dropping a group would shift which stored callback each read
                    // returns.
                    composer.startReplaceGroup(-2025029070);
                    boolean changed = composer.changedInstance(activiteScanner);
                    Object remembered = composer.rememberedValue();
                    // A new ActionsScanner is created only on first composition, when the slot is
                    // empty, or when the scanner instance differs from the last one. Otherwise the
                    // stored object is reused.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ActionsScanner(activiteScanner, 12);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Same rule as the group above. This one holds ActionsScanner 13, passed as the
                    // second callback.
                    composer.startReplaceGroup(-2025026872);
                    boolean changed2 = composer.changedInstance(activiteScanner);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                        remembered2 = new ActionsScanner(activiteScanner, 13);
                        composer.updateRememberedValue(remembered2);
                    }
                    composer.endReplaceGroup();
                    // The argument order is parsed fields, raw lines, image, text, validity, then
                    // the callbacks built with 12 and 13.
                    ParcelleScreen.show(mrzFields, list2, image, texte, valide, action, (Function0) remembered2, composer, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObject;
                int intValue2 = ((Number) flagsObject).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(845732483, intValue2, -1, "com.brivaro.id.ActiviteScanner.verifierLaLecture.<anonymous>.<anonymous> (ActiviteScanner.kt:1753)");
                    }
                    // Each run creates a fresh mode-0 instance for the same scanner.
                    // rememberComposableLambda keeps the remembered lambda and updates its block,
                    // and its key equals the trace key of mode 0.
                    ThemedSurface.content(false, ComposableLambdaKt.rememberComposableLambda(710138213, true, new ScannerVerificationLambda(this.scanner, 0), composer2, 54), composer2, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
