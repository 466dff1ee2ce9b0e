/*
 * Composable body that renders verificationBody with fixed inputs: a CarteTheme built from
 * constant strings and a consent section, plus a ComposeContext for an "otp" field. Six click
 * actions are remembered in the composition, so each is created on the first composition and the
 * same instance is returned on later ones. The body is skipped entirely when the composer reports
 * skipping and the changed bits show nothing new.
 */
package app.actions3;

import app.ui.form.ComposeContext;
import app.ui.form.FieldValidator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import com.stripe.android.model.ConsentUi;
import com.stripe.android.uicore.elements.IdentifierSpec;
import app.ui.composables.ComposeStateHelper;
import factories.ServiceFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VerificationBodyLambda3 implements Function2 {
    /**
     * The class has no fields, so this single instance serves every caller.
     */
    public static final VerificationBodyLambda3 INSTANCE = new VerificationBodyLambda3();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // A value of 2 in the low two bits, together with getSkipping returning true, lets the
        // composer keep the previous output instead of running the body.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart here is paired with traceEventEnd after the body. Both run only
            // while a trace is in progress, so they stay balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1814127193, intValue, -1, "com.stripe.android.link.ui.verification.ComposableSingletons$VerificationBodyKt.lambda-3.<anonymous> (VerificationBody.kt:399)");
            }
            ConsentUi.ConsentSection section = new ConsentUi.ConsentSection("By continuing you\u2019ll share your name, email, and phone with [Merchant]");
            // The positional booleans and nulls must follow CarteTheme's constructor order; the
            // consent section goes in the eleventh position.
            CarteTheme carteTheme = new CarteTheme(false, false, null, false, false, "(\u2022\u2022\u2022) \u2022\u2022\u2022 \u2022\u202255", "email@email.com", true, false, null, section, false);
            IdentifierSpec.Companion.getClass();
            IdentifierSpec spec = com.stripe.android.uicore.elements.a_2.a("otp");
            FieldValidator fieldValidator = new FieldValidator();
            ComposeContext composeContext = new ComposeContext(spec, fieldValidator);
            // This replace group, with its fixed key, encloses all six remembered slots. Its start
            // and end must stay balanced, and the slots must be read in the same order on every
            // pass or the wrong values come back.
            composer.startReplaceGroup(-877972287);
            Object saved1 = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            // getEmpty marks a slot that has never been written, which happens on the first
            // composition. The new ServiceFactory is stored there so later passes get the same
            // instance back.
            if (saved1 == companion.getEmpty()) {
                saved1 = new ServiceFactory(17);
                composer.updateRememberedValue(saved1);
            }
            Function0 action1 = (Function0) saved1;
            // rememberedValueInGroup reads the next slot under its own group key. The pattern
            // repeats for each action, so the six are distinct ServiceFactory(17) instances, each
            // created once.
            Object saved2 = ComposeStateHelper.rememberedValueInGroup(composer, -877970911);
            if (saved2 == companion.getEmpty()) {
                saved2 = new ServiceFactory(17);
                composer.updateRememberedValue(saved2);
            }
            Function0 action2 = (Function0) saved2;
            Object saved3 = ComposeStateHelper.rememberedValueInGroup(composer, -877969183);
            if (saved3 == companion.getEmpty()) {
                saved3 = new ServiceFactory(17);
                composer.updateRememberedValue(saved3);
            }
            Function0 action3 = (Function0) saved3;
            Object saved4 = ComposeStateHelper.rememberedValueInGroup(composer, -877967743);
            if (saved4 == companion.getEmpty()) {
                saved4 = new ServiceFactory(17);
                composer.updateRememberedValue(saved4);
            }
            Function0 action4 = (Function0) saved4;
            Object saved5 = ComposeStateHelper.rememberedValueInGroup(composer, -877966335);
            if (saved5 == companion.getEmpty()) {
                saved5 = new ServiceFactory(17);
                composer.updateRememberedValue(saved5);
            }
            Function0 action5 = (Function0) saved5;
            Object saved6 = ComposeStateHelper.rememberedValueInGroup(composer, -877965023);
            if (saved6 == companion.getEmpty()) {
                saved6 = new ServiceFactory(17);
                composer.updateRememberedValue(saved6);
            }
            Function0 action6 = (Function0) saved6;
            composer.endReplaceGroup();
            // The constant flag mask is passed the same way on every run and is not derived from
            // intValue.
            VerificationBodyContent.verificationBody(carteTheme, composeContext, action1, action2, action3, action4, action5, action6, composer, 14380480);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
