/*
 * Builds the scan recap screen in Compose. A kind-1 instance wraps a kind-0 instance with the same
 * scanner, number, ComposeView and continuation in ThemedSurface through rememberComposableLambda.
 * Kind 0 reads the scanner's MRZ lines, images and nfcPresent, remembers two ComposeViewToggle
 * callbacks that dismiss the overlay with true and with false, and passes all of it to
 * RecapScreen.Content. Fields first, second and third are untyped and cast per kind, so a
 * constructor's argument types must match the kind it sets.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.platform.ComposeView;

import app.ui.composables.RecapScreen;
import app.ui.composables.ThemedSurface;
import com.brivaro.id.ActiviteScanner;

import java.util.EnumMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CancellableContinuation;

/**
 * One Function2 with three bodies chosen by kind. 0 draws RecapScreen from scanner state. 1 wraps
 * kind 0 in ThemedSurface. Any other kind (Stripe's payment-method icon) is left out and throws.
 */
public final class RecapLambda implements Function2 {
    /**
     * The five-argument constructor takes kind as its last argument; the four-argument one always
     * sets 2.
     */
    public final int kind;
    /**
     * For kinds 0 and 1, the ActiviteScanner whose state the recap reads.
     */
    public final Object first;
    /**
     * Passed through unchanged as RecapScreen.Content's fifth argument, and copied into the inner
     * instance by kind 1.
     */
    public final int number;
    /**
     * For kinds 0 and 1, the ComposeView handed to both dismiss callbacks.
     */
    public final Object second;
    /**
     * For kinds 0 and 1, the CancellableContinuation handed to both dismiss callbacks; it and
     * second decide when those callbacks are rebuilt.
     */
    public final Object third;

    public RecapLambda(ActiviteScanner activiteScanner, int i, ComposeView composeView, CancellableContinuation callback, int i2) {
        this.kind = i2;
        this.first = activiteScanner;
        this.number = i;
        this.second = composeView;
        this.third = callback;
    }

    public RecapLambda(int i, ColorFilter colorFilter, Alignment alignment, Modifier modifier) {
        this.kind = 2;
        this.number = i;
        this.first = colorFilter;
        this.second = alignment;
        this.third = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // Skips when the low two bits of the changed flags are 2 and the composer may
                // skip; otherwise the recap is rebuilt from current scanner state.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1054477995, iIntValue, -1, "com.brivaro.id.ActiviteScanner.recapituler.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ActiviteScanner.kt:2067)");
                    }
                    ActiviteScanner activiteScanner = (ActiviteScanner) this.first;
                    List list = activiteScanner.lignesMrz;
                    // A null lignesMrz gives null fields rather than an empty set; the conversion
                    // runs on every recomposition.
                    MrzFields mrzFieldsE = list != null ? LaunchedEffectBlock.toMrzFields(list) : null;
                    byte[] value = (byte[]) activiteScanner.imageLue.getValue();
                    EnumMap enumMap = activiteScanner.resultsByType;
                    // Front image priority is the imageLue value, then the BANDE entry, then
                    // frontBytes. It can still end up null.
                    byte[] bArr = value == null ? (byte[]) enumMap.get(ScanKind.BANDE) : value;
                    if (bArr == null) {
                        bArr = activiteScanner.frontBytes;
                    }
                    // The back image comes from the PHOTO entry, falling back to backBytes; like
                    // the front image, it is null when both sources are null.
                    byte[] bArr2 = (byte[]) enumMap.get(ScanKind.PHOTO);
                    if (bArr2 == null) {
                        bArr2 = activiteScanner.backBytes;
                    }
                    byte[] bArr3 = bArr2;
                    // nfcPresent is passed as is, null included.
                    Boolean bool = activiteScanner.nfcPresent;
                    // Each callback lives in its own replace group, so its remembered slot stays
                    // apart from the other's.
                    composer.startReplaceGroup(1457443454);
                    ComposeView composeView = (ComposeView) this.second;
                    // The non-short-circuit | makes both changedInstance calls run, so the
                    // composer records both current instances; the toggle is rebuilt only when the
                    // view or continuation instance changes or the slot is still empty, which
                    // keeps the callback identity stable across recompositions.
                    boolean zChangedInstance = composer.changedInstance(composeView) | composer.changedInstance((CancellableContinuation) this.third);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new ComposeViewToggle(composeView, (CancellableContinuation) this.third, 0);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    Function0 suspendAction = (Function0) objRememberedValue;
                    composer.endReplaceGroup();
                    // Same scheme for the kind-1 toggle, which dismisses with false.
                    composer.startReplaceGroup(1457445535);
                    boolean zChangedInstance2 = composer.changedInstance(composeView) | composer.changedInstance((CancellableContinuation) this.third);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new ComposeViewToggle(composeView, (CancellableContinuation) this.third, 1);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    composer.endReplaceGroup();
                    // The first callback dismisses with true and the second with false; the order
                    // of these two arguments decides which action RecapScreen wires to which.
                    RecapScreen.Content(mrzFieldsE, bArr, bArr3, bool, this.number, suspendAction, (Function0) objRememberedValue2, composer, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1131322167, iIntValue2, -1, "com.brivaro.id.ActiviteScanner.recapituler.<anonymous>.<anonymous>.<anonymous> (ActiviteScanner.kt:2066)");
                    }
                    // Kind 1 builds a new kind-0 instance each time; rememberComposableLambda
                    // keeps the same stored lambda and swaps in this body.
                    RecapLambda recapLambda = new RecapLambda((ActiviteScanner) this.first, this.number, (ComposeView) this.second, (CancellableContinuation) this.third, 0);
                    ComposableLambda obj3 = ComposableLambdaKt.rememberComposableLambda(1054477995, true, recapLambda, composer2, 54);
                    ThemedSurface.Content(false, obj3, composer2, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if ((iIntValue3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1193756126, iIntValue3, -1, "com.stripe.android.paymentsheet.ui.PaymentMethodIcon.<anonymous> (PaymentMethodIcon.kt:42)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // Stripe's payment-method icon (an internal of that library, no public call): left out.
                    throw new IllegalStateException("RecapLambda kind " + this.kind);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
