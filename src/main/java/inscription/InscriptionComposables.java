/*
 * Holds the registration screen's fixed composable pieces as static singletons. Each one wraps a
 * lambda instance under its own integer key, so the same objects are reused on every composition.
 */
package inscription;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class InscriptionComposables {
    /**
     * backIcon and closeIcon use the same keys that BackIconLambda and CloseIconLambda pass to
     * traceEventStart.
     */
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-435514172, false, BackIconLambda.INSTANCE);
    /**
     * numeroLambda supplies the content of the resend text button in CodeStepContent.
     */
    public static final ComposableLambda numeroLambda = ComposableLambdaKt.composableLambdaInstance(391149937, false, Address.numeroLambda);
    public static final ComposableLambda codeLambda = ComposableLambdaKt.composableLambdaInstance(-1888070778, false, Address.codeLambda);
    public static final ComposableLambda identiteLambda = ComposableLambdaKt.composableLambdaInstance(1620898628, false, Address.identiteLambda);
    public static final ComposableLambda passwordLambda = ComposableLambdaKt.composableLambdaInstance(1249946176, false, ActionLambda.INSTANCE);
    public static final ComposableLambda closeIcon = ComposableLambdaKt.composableLambdaInstance(-2117710410, false, CloseIconLambda.INSTANCE);
    public static final ComposableLambda pinLambda = ComposableLambdaKt.composableLambdaInstance(-329105692, false, ClientSecretHandler.INSTANCE);
    public static final ComposableLambda bienvenueLambda = ComposableLambdaKt.composableLambdaInstance(-371109818, false, PriceFormatter.INSTANCE);
}
