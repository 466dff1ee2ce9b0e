/*
 * Wraps a zero-argument action with a variant number and runs that action when invoked. For most
 * variants the action's own result is dropped and Unit.INSTANCE is returned, while variants 27 and
 * 28 turn the result into a Coil network client through the Ktor fetcher.
 * SimpleDialogConfirmButton builds it with variant 1 and SimpleDialogDismissButton with variant 2,
 * so both dialog buttons simply forward their click.
 */
package app.form;

import com.brivaro.id.ActiviteControle;
import com.brivaro.id.ActiviteDocuments;
import com.brivaro.id.ActiviteLirePartage;
import com.brivaro.id.ActivitePresenter;
import com.brivaro.id.ActiviteVerifier;

import coil3.network.ktor3.KtorNetworkFetcher;
import io.ktor.client.HttpClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForwardingUnitAction implements Function0 {
    /**
     * Chooses the branch in invoke; set once in the constructor and never changed.
     */
    public final int variant;
    /**
     * The wrapped action, invoked exactly once per call to invoke whatever the variant.
     */
    public final Function0 action;

    /**
     * Neither argument is checked; a null action fails only when invoke runs it.
     */
    public ForwardingUnitAction(int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Read once so every Unit-returning branch returns the same instance.
        Unit unit = Unit.INSTANCE;
        Function0 clickAction = this.action;
        // Variants 0 to 26, and any value above 28 or below 0, invoke the action and return the
        // shared Unit.INSTANCE value.
        switch (this.variant) {
            // Cases 0 through 21 run identical code, so among them the number changes nothing
            // about the behavior.
            case 0:
                clickAction.invoke();
                return unit;
            case 1:
                clickAction.invoke();
                return unit;
            case 2:
                clickAction.invoke();
                return unit;
            case 3:
                clickAction.invoke();
                return unit;
            case 4:
                clickAction.invoke();
                return unit;
            case 5:
                clickAction.invoke();
                return unit;
            case 6:
                clickAction.invoke();
                return unit;
            case 7:
                clickAction.invoke();
                return unit;
            case 8:
                clickAction.invoke();
                return unit;
            case 9:
                clickAction.invoke();
                return unit;
            case 10:
                clickAction.invoke();
                return unit;
            case 11:
                clickAction.invoke();
                return unit;
            case 12:
                clickAction.invoke();
                return unit;
            case 13:
                clickAction.invoke();
                return unit;
            case 14:
                clickAction.invoke();
                return unit;
            case 15:
                clickAction.invoke();
                return unit;
            case 16:
                clickAction.invoke();
                return unit;
            case 17:
                clickAction.invoke();
                return unit;
            case 18:
                clickAction.invoke();
                return unit;
            case 19:
                clickAction.invoke();
                return unit;
            case 20:
                clickAction.invoke();
                return unit;
            case 21:
                clickAction.invoke();
                return unit;
            case 22:
                // Variant 22 reads ActiviteControle.stability before running the action; cases 23
                // to 26 do the same with their own activity class.
                int controleStability = ActiviteControle.stability;
                clickAction.invoke();
                return unit;
            case 23:
                int documentsStability = ActiviteDocuments.stability;
                clickAction.invoke();
                return unit;
            case 24:
                int lirePartageStability = ActiviteLirePartage.stability;
                clickAction.invoke();
                return unit;
            case 25:
                int presenterStability = ActivitePresenter.stability;
                clickAction.invoke();
                return unit;
            case 26:
                int verifierStability = ActiviteVerifier.stability;
                clickAction.invoke();
                return unit;
            case 27:
                // Variants 27 and 28 are Coil's own factory bodies: the action gives the HttpClient,
                // and its NetworkClient is returned instead of Unit.INSTANCE.
                return KtorNetworkFetcher.asNetworkClient((HttpClient) clickAction.invoke());
            case 28:
                // Same as 27; if the action returns anything but an HttpClient, the cast throws
                // ClassCastException before asNetworkClient runs.
                return KtorNetworkFetcher.asNetworkClient((HttpClient) clickAction.invoke());
            default:
                clickAction.invoke();
                return unit;
        }
    }
}
