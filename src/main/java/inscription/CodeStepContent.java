/*
 * Renders the verification-code step: an error banner from state.errorMessage, a number-password
 * field bound to state.code, a resend text button and a "Vérifier" button. Each viewModel callback
 * (saisirCode, verifierCode, renvoyerCode) is built as a function reference inside its own replace
 * group and stored in the composer's remembered slot, so it is rebuilt only when the viewModel
 * instance changes. The field's onDone argument and the button both call verifierCode, through two
 * separately remembered references.
 */
package inscription;

import app.ui.compat.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import app.ui.compat.KeyboardType;

import app.actions.ComposeUtils;
import app.feature.ads.ReceiverActionLambda;
import app.feature.ads.ReferenceDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class CodeStepContent implements Function2 {
    public final InscriptionState $state;
    public final InscriptionModel $viewModel;

    public CodeStepContent(InscriptionState inscriptionState, InscriptionModel inscriptionModel) {
        this.$state = inscriptionState;
        this.$viewModel = inscriptionModel;
    }

    @Override
    public final Object invoke(Object composer, Object v) {
        Composer composer2 = (Composer) composer;
        int flags = ((Number) v).intValue();
        // The body runs unless the low two bits of flags equal 2 and the composer may skip; in
        // that case the whole group is skipped and nothing below is called.
        if ((flags & 3) != 2 || !composer2.getSkipping()) {
            boolean changedInstance;
            Object rememberedValue;
            Object rememberedValue2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1943312078, flags, -1, "com.example.app.feature.auth.inscription.EtapeCode.<anonymous> (InscriptionScreen.kt:359)");
            }
            // The banner is composed first, above the field.
            InscriptionComposablesKt.errorBanner(this.$state.errorMessage, composer2, 0);
            composer2.startReplaceGroup(-1961982418);
            changedInstance = composer2.changedInstance(this.$viewModel);
            rememberedValue = composer2.rememberedValue();
            // A fresh reference is built on first composition, when the slot still holds the Empty
            // marker, or when a different viewModel instance arrives; otherwise the stored one is
            // reused, so the callback keeps the same identity across recompositions.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ReferenceDispatcher(1, this.$viewModel, InscriptionModel.class, "saisirCode", "saisirCode(Ljava/lang/String;)V", 0, 11);
                composer2.updateRememberedValue(rememberedValue);
            }
            // The reference takes the typed text, which is why it is cast to Function1 for the
            // field's value-change slot.
            KFunction codeChange = (KFunction) rememberedValue;
            composer2.endReplaceGroup();
            int numberPassword = KeyboardType.Companion.getNumberPassword_PjHm6EE();
            composer2.startReplaceGroup(-1961979440);
            changedInstance = composer2.changedInstance(this.$viewModel);
            rememberedValue2 = composer2.rememberedValue();
            if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ReceiverActionLambda(0, this.$viewModel, InscriptionModel.class, "verifierCode", "verifierCode()V", 0, 14);
                composer2.updateRememberedValue(rememberedValue2);
            }
            KFunction verifyOnDone = (KFunction) rememberedValue2;
            composer2.endReplaceGroup();
            // The field shows state.code, sends every edit to saisirCode and receives verifierCode
            // as its onDone argument; the caption "Code à 6 chiffres" sits in the third position.
            InscriptionComposablesKt.inputField(this.$state.code, (Function1) codeChange, "Code à 6 chiffres", null, null, numberPassword, 0, false, null, false, (Function0) verifyOnDone, null, composer2, 196992, 0, 3032);
            composer2.startReplaceGroup(-1961977808);
            changedInstance = composer2.changedInstance(this.$viewModel);
            rememberedValue = composer2.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ReceiverActionLambda(0, this.$viewModel, InscriptionModel.class, "renvoyerCode", "renvoyerCode()V", 0, 15);
                composer2.updateRememberedValue(rememberedValue);
            }
            KFunction resendAction = (KFunction) rememberedValue;
            composer2.endReplaceGroup();
            // Resending is disabled while state.loading is true, so this button can't start
            // another request during loading; its content comes from
            // InscriptionComposables.numeroLambda.
            ButtonKt.TextButton((Function0) resendAction, null, !this.$state.loading, null, null, null, null, null, null, InscriptionComposables.numeroLambda, 
                    composer2, 805306368, 506);
            ComposeUtils.addSpacer(16, Modifier.Companion, composer2, 6);
            // Verification is enabled only at exactly 6 characters: "12345" has length 5 and
            // leaves the button disabled, while "123456" enables it.
            boolean codeComplete = this.$state.code.length() == 6;
            composer2.startReplaceGroup(-1961968976);
            changedInstance = composer2.changedInstance(this.$viewModel);
            rememberedValue2 = composer2.rememberedValue();
            // This is a second verifierCode reference in its own group; it is not shared with the
            // one passed to the field.
            if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ReceiverActionLambda(0, this.$viewModel, InscriptionModel.class, "verifierCode", "verifierCode()V", 0, 16);
                composer2.updateRememberedValue(rememberedValue2);
            }
            KFunction verifyAction = (KFunction) rememberedValue2;
            composer2.endReplaceGroup();
            // Both codeComplete and state.loading are passed, so the button's state follows the
            // code length and the loading flag together.
            InscriptionComposablesKt.primaryButton(6, (Function0) verifyAction, composer2, "Vérifier", codeComplete, this.$state.loading);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
