/*
 * Serves as a two-mode Compose content lambda whose mode is fixed by the constructor used. Kind 0
 * renders a payment breakdown in GNF, and kind 1 renders one line of 13 sp text. The shared amount
 * and value fields change meaning with the mode, so invoke casts value to Long or String according
 * to kind.
 */
package app.airtime;

import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;

import app.ui.components.CurrencyFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.brivaro.app.domain.common.Currency;

public final class PaymentSummaryTextLambda implements Function2 {

    // ─── Champs ───
    public final int kind;
    /**
     * In kind 0 this is the base amount; in kind 1 it is passed straight through as the third
     * argument of the text call.
     */
    public final long amount;
    /**
     * A boxed Long fee for kind 0, or the text to show for kind 1.
     */
    public final Object value;

    // ─── Création (somme objet, long montant) ───
    public PaymentSummaryTextLambda(Long l, long j) {
        this.kind = 0;
        this.amount = j;
        this.value = l;
    }

    // ─── Création (texte, long montant) ───
    public PaymentSummaryTextLambda(String str, long j) {
        this.kind = 1;
        this.value = str;
        this.amount = j;
    }

    // ─── Construction visuelle ───
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Drawing is skipped only when the low two bits of the change flags equal 2 (no
                // input changed) and the composer allows skipping; otherwise the rows are emitted.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1482620680, ((Number) obj2).intValue(), -1, "com.brivaro.app.feature.services.screens.AirtimeScreenImpl.Content.<anonymous>.<anonymous>.<anonymous> (ServicesScreens.kt:224)");
                    }
                    Currency currency = Currency.GNF;
                    long j = this.amount;
                    PaymentText.PaymentRow("Montant", CurrencyFormatter.format(j, currency), false, composer, 6, 4);
                    Long l = (Long) this.value;
                    PaymentText.PaymentRow("Frais", CurrencyFormatter.format(l, currency), false, composer, 6, 4);
                    // The total is the fee plus the amount, for example 10000 + 250 = 10250,
                    // formatted in GNF; the unboxing here means kind 0 needs a non-null fee.
                    PaymentText.PaymentRow("Total débité", CurrencyFormatter.format(l + j, currency), true, composer, 390, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(85802763, ((Number) obj2).intValue(), -1, "com.brivaro.app.feature.profil.screens.PasswordField.<anonymous> (ProfilSecuriteScreen.kt:265)");
                    }
                    TextKt.Text__4IGK_g((String) this.value, null, this.amount, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
