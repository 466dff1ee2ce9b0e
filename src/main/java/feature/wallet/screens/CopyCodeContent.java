/*
 * Composable body for the dial-code step of the top-up instructions: it shows a prompt, the code
 * in bold monospace, a copy button and a reminder naming the operator. The button label and the
 * copy action both rely on the shared $copied state. The remembered action updates that state and
 * this body reads it, so a copy triggers a recomposition with the new label.
 */
package feature.wallet.screens;

import androidx.compose.material3.MaterialTheme;
import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import com.brivaro.app.domain.wallet.OperateurRecharge;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CopyCodeContent implements Function2 {
    public final String $code;
    public final ClipboardManager $clipboard;
    public final MutableState $copied;
    public final OperateurRecharge $operateur;

    public CopyCodeContent(String str, ClipboardManager clipboardManager, OperateurRecharge operateurrecharge, MutableState mutableState) {
        $code = str;
        $clipboard = clipboardManager;
        $operateur = operateurrecharge;
        $copied = mutableState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int i = ((Number) changed).intValue();
        // When the low two bits of changed equal 2 and the composer is skipping, the previous
        // output is kept and none of the texts or the button are emitted again.
        if ((i & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-78201445, i, -1, "com.brivaro.app.feature.wallet.screens.EtapeInstructions.<anonymous> (WalletTopUpScreen.kt:333)");
            }
            MaterialTheme materialtheme = MaterialTheme.INSTANCE;
            TextKt.Text__4IGK_g("Composez ce code sur votre t\u00e9l\u00e9phone :", null, app.theme.AppColors.current().textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, materialtheme.getTypography(composer2, MaterialTheme.$stable).getBodySmall(), composer2, 6, 0, 65530);
            TextKt.Text__4IGK_g($code, null, app.theme.AppColors.current().accent, 0L, null, FontWeight.Companion.getBold(), FontFamily.Companion.getMonospace(), 0L, null, null, 0L, 0, false, 0, 0, null, materialtheme.getTypography(composer2, MaterialTheme.$stable).getTitleMedium(), composer2, 196608, 0, 65434);
            // The label flips when $copied holds true, and reading the state here makes the body
            // recompose whenever it changes.
            String str = ((Boolean) $copied.getValue()).booleanValue() ? "Copi\u00e9 !" : "Copier le code";
            // Scopes the remembered action in its own replace group; the start and end calls must
            // pair on every path through the body.
            composer2.startReplaceGroup(-1612688689);
            boolean changed2 = composer2.changedInstance($clipboard);
            ClipboardManager clipboardManager = $clipboard;
            String str2 = $code;
            boolean changed3 = changed2 | composer2.changed(str2);
            Object rememberedValue = composer2.rememberedValue();
            // A new CopyTextAction is built only on first composition or when the clipboard
            // instance or the code changes; recompositions caused by $copied reuse the stored one.
            if (changed3 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new app.airtime.CopyTextAction(clipboardManager, str2, $copied, 1);
                composer2.updateRememberedValue(rememberedValue);
            }
            composer2.endReplaceGroup();
            app.ui.components.AppButtons.TextButton(str, (Function0) rememberedValue, null, false, 0L, composer2, 0, 28);
            // Appends the operator's label to the reminder, so the text follows whichever
            // OperateurRecharge was captured.
            TextKt.Text__4IGK_g("Remplacez VOTRE_PIN par votre code secret " + $operateur.getLibelle() + ".", null, app.theme.AppColors.current().textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, materialtheme.getTypography(composer2, MaterialTheme.$stable).getBodySmall(), composer2, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
