/*
 * Renders the phone-number step: an error banner, a phone-keyboard field bound to state.phone, an
 * animated block shown while state.showCode is true, and a "Continuer" button shown only while it
 * is false. Edits go to saisirTelephone, and both the field's onDone argument and the button call
 * continuerNumero. Each reference is kept in the composer so it is rebuilt only for a new
 * viewModel instance. onNext is used only by the DiasporaBody inside the animated block.
 */
package inscription;

import app.math.PhoneFormatter;
import app.actions.ComposeUtils;
import app.feature.ads.ReceiverActionLambda;
import app.feature.ads.ReferenceDispatcher;

import app.ui.compat.AnimatedVisibilityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import app.ui.compat.KeyboardType;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class PhoneStepContent implements Function2 {
    public final InscriptionState $state;
    public final InscriptionModel $viewModel;
    public final Function0 $onNext;

    public PhoneStepContent(InscriptionState inscriptionState, InscriptionModel inscriptionModel, Function0 onNext) {
        this.$state = inscriptionState;
        this.$viewModel = inscriptionModel;
        this.$onNext = onNext;
    }

    @Override
    public final Object invoke(Object composer, Object v2) {
        Composer composer2 = (Composer) composer;
        int flags = ((Number) v2).intValue();
        boolean changedInstance;
        Object rememberedValue;
        Object rememberedValue2;
        // The body runs unless the low two bits of flags equal 2 and the composer may skip; in
        // that case the group is skipped whole.
        if ((flags & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(471578483, flags, -1, "com.example.app.feature.auth.inscription.EtapeNumero.<anonymous> (InscriptionScreen.kt:326)");
            }
            InscriptionComposablesKt.errorBanner(this.$state.errorMessage, composer2, 0);
            composer2.startReplaceGroup(-815874078);
            changedInstance = composer2.changedInstance(this.$viewModel);
            rememberedValue = composer2.rememberedValue();
            // The reference is rebuilt on first composition, when the slot holds the Empty marker,
            // or when the viewModel instance changes.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ReferenceDispatcher(1, this.$viewModel, InscriptionModel.class, "saisirTelephone", "saisirTelephone(Ljava/lang/String;)V", 0, 16);
                composer2.updateRememberedValue(rememberedValue);
            }
            KFunction actionReference = (KFunction) rememberedValue;
            composer2.endReplaceGroup();
            int phone = KeyboardType.Companion.getPhone_PjHm6EE();
            composer2.startReplaceGroup(-815868830);
            changedInstance = composer2.changedInstance(this.$viewModel);
            rememberedValue2 = composer2.rememberedValue();
            if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ReceiverActionLambda(0, this.$viewModel, InscriptionModel.class, "continuerNumero", "continuerNumero()V", 0, 20);
                composer2.updateRememberedValue(rememberedValue2);
            }
            KFunction continueOnDone = (KFunction) rememberedValue2;
            composer2.endReplaceGroup();
            // By position, state.phone goes first, the caption "Numéro de téléphone" third, a
            // sample number fifth and the "+224 " prefix ninth, which are the slots
            // InputFieldLambda names label, supportingText, value and prefix.
            InscriptionComposablesKt.inputField(this.$state.phone, (Function1) actionReference, "Numéro de téléphone", null, "620 00 00 00", phone, 0, false, "+224 ", false, (Function0) continueOnDone, null, composer2, 
                    100884864, 0, 2760);
            // rememberComposableLambda keeps one lambda instance under this key across
            // recompositions, built around a DiasporaBody that captures onNext.
            ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-104268901, true, new DiasporaBody(this.$onNext), composer2, 54);
            // AnimatedVisibility shows or hides the block as state.showCode changes.
            AnimatedVisibilityKt.AnimatedVisibility(this.$state.showCode, null, null, null, null, rememberComposableLambda, 
                    composer2, 196608, 30);
            ComposeUtils.addSpacer(24, Modifier.Companion, composer2, 6);
            // The button and the animated block are mutually exclusive on state.showCode.
            if (!this.$state.showCode) {
                // Continuing is enabled only when PhoneFormatter.parsePhone returns non-null for
                // the current text; any text it can't parse leaves the button disabled while the
                // field still takes input.
                boolean enabled = PhoneFormatter.parsePhone(this.$state.phone) != null;
                composer2.startReplaceGroup(-815833278);
                // This group is entered only while showCode is false, so its remembered slot
                // exists only in those compositions. It is separate from the reference given to
                // the field.
                changedInstance = composer2.changedInstance(this.$viewModel);
                rememberedValue2 = composer2.rememberedValue();
                if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new ReceiverActionLambda(0, this.$viewModel, InscriptionModel.class, "continuerNumero", "continuerNumero()V", 0, 21);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                KFunction continueAction = (KFunction) rememberedValue2;
                composer2.endReplaceGroup();
                // state.loading is passed as well, so the button follows both the parse check and
                // the loading flag.
                InscriptionComposablesKt.primaryButton(6, (Function0) continueAction, composer2, "Continuer", enabled, this.$state.loading);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
