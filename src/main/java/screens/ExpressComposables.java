/*
 * Holds four shared composable lambdas, each built once when the class loads from a fixed key and
 * a stateless content object. For the two icon slots, the key given here equals the key their
 * bodies pass to traceEventStart.
 */
package screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ExpressComposables {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(1974067812, false, ExpressSections.header);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-1326586196, false, ExpressSections.footer);
    public static final ComposableLambda copyIconLambda = ComposableLambdaKt.composableLambdaInstance(315745669, false, CopyIconSlot.INSTANCE);
    public static final ComposableLambda phoneIconLambda = ComposableLambdaKt.composableLambdaInstance(-1778217139, false, PhoneIconSlot.INSTANCE);
}
