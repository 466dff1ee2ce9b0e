/*
 * Creates two composable lambdas once, at class load. Each wraps a singleton body under a fixed
 * key with tracking set to false. The key of lotissementsIconLambda matches the one its body
 * reports in its trace events.
 */
package app.dortalin.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LotissementsComposables {

    public static final ComposableLambda lotissementsLambda = ComposableLambdaKt.composableLambdaInstance(-284658760, false, ModuleInitializer.INSTANCE);

    public static final ComposableLambda lotissementsIconLambda = ComposableLambdaKt.composableLambdaInstance(127986530, false, LotissementsIconLambda.INSTANCE);
}
