/*
 * No-argument action that passes one fixed value to a captured one-argument callback, with the
 * value chosen by variant. The value can be a screen or category singleton, a step singleton, a
 * Boolean, an empty string, null, or a new PaymentRequestData. Every variant except 16 returns
 * Unit after the call. Nothing here checks types, so the callback must accept the type its variant
 * sends.
 */
package app.feature.aujourdhui;

import app.fields.AdditionalFields;
import app.fields.ExtraFields;
import app.items.CameraPosition2;
import app.items.IndexedItem;
import app.navigation.screens.MarcheCommandesScreen;
import app.navigation.screens.MessagesCategory;
import app.navigation.screens.SavingsCategory;
import app.navigation.screens.WalletScreen;
import app.steps.AirtimeStep;
import app.steps.CarnetComponents;
import app.steps.ContactStep;
import app.steps.DetailsStep;
import app.steps.ProfileStep;
import app.steps.SummaryStep;
import io.ktor.http.parsing.ParserDslKt;
import kotlin.jvm.functions.Function1;
import app.payment2.PaymentRequestData;
import payment.RappelText;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventDispatchAction implements Function0 {
    /**
     * Cases 0 to 22 are explicit; any other value sends CarnetComponents.instance through the
     * default branch.
     */
    public final int variant;
    public final Function1 callback;

    public EventDispatchAction(Function1 function1, int i) {
        this.variant = i;
        this.callback = function1;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                this.callback.invoke(WalletScreen.instance);
                return unit;
            case 1:
                this.callback.invoke(MarcheCommandesScreen.instance);
                return unit;
            case 2:
                this.callback.invoke(SavingsCategory.instance);
                return unit;
            case 3:
                this.callback.invoke(MessagesCategory.instance);
                return unit;
            case 4:
                // Variants 4, 5 and 14 all send null, so their callback must accept a null
                // argument.
                this.callback.invoke(null);
                return unit;
            case 5:
                this.callback.invoke(null);
                return unit;
            case 6:
                // Variants 6 and 7 send the boxed Boolean.TRUE and Boolean.FALSE constants.
                this.callback.invoke(Boolean.TRUE);
                return unit;
            case 7:
                this.callback.invoke(Boolean.FALSE);
                return unit;
            case 8:
                this.callback.invoke(AdditionalFields.instance);
                return unit;
            case 9:
                this.callback.invoke(ExtraFields.instance);
                return unit;
            case 10:
                this.callback.invoke(IndexedItem.instance);
                return unit;
            case 11:
                this.callback.invoke(CameraPosition2.instance);
                return unit;
            case 12:
                // A new PaymentRequestData is built on every call, so the callback never receives
                // the same instance twice.
                this.callback.invoke(new PaymentRequestData(null, null, null, 7));
                return unit;
            case 13:
                this.callback.invoke(RappelText.instance);
                return unit;
            case 14:
                this.callback.invoke(null);
                return unit;
            case 15:
                this.callback.invoke("");
                return unit;
            case 16:
                // This is the only case that returns a result instead of unit: Ktor's own grammar
                // body (ParserDslKt.maybe), which hands callback a GrammarBuilder.
                return ParserDslKt.maybe(this.callback).invoke();
            case 17:
                // Variants 17 and 20 both send AirtimeStep.instance and so behave the same.
                this.callback.invoke(AirtimeStep.instance);
                return unit;
            case 18:
                this.callback.invoke(ProfileStep.instance);
                return unit;
            case 19:
                this.callback.invoke(ContactStep.instance);
                return unit;
            case 20:
                this.callback.invoke(AirtimeStep.instance);
                return unit;
            case 21:
                this.callback.invoke(SummaryStep.instance);
                return unit;
            case 22:
                this.callback.invoke(DetailsStep.instance);
                return unit;
            default:
                this.callback.invoke(CarnetComponents.instance);
                return unit;
        }
    }
}
