/*
 * Draws one centred line of muted text made of the formatted amount, " GNF envoyés à " and the
 * recipient name. It is a composable body invoked with a Composer and changed flags.
 */
package feature.wallet.screens;

import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import app.ui.compat.TextAlign;

import app.actions.ComposeUtils;
import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WithdrawSentText implements Function2 {
    public final long amount;
    /**
     * Read with getValue during composition, so a change to the name recomposes this text.
     */
    public final MutableState recipientName;

    public WithdrawSentText(MutableState recipientName, long amount) {
        this.amount = amount;
        this.recipientName = recipientName;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipped when the low two changed bits are 2 and the composer allows skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1178676705, intValue, -1, "com.brivaro.app.feature.wallet.screens.WalletWithdrawScreen.Content.<anonymous> (WalletWithdrawScreen.kt:348)");
            }
            // The alignment is boxed from the centre constant through TextAlign.box_impl, and the
            // trailing 130554 marks which of Text's parameters take their defaults.
            TextKt.Text__4IGK_g(ComposeUtils.concatThree(WalletFormat.formatAmount(this.amount), " GNF envoyés à ", (String) this.recipientName.getValue()), null, AppColors.colors().mutedText, 0L, null, null, null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130554);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
