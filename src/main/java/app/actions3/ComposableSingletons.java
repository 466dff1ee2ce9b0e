/*
 * Holds five shared composable lambdas, each wrapping a stateless VerificationBodyLambda singleton
 * under a fixed key, so callers reuse one instance instead of allocating one per composition.
 * lambda5 draws a Surface around lambda4, which draws a padded, rounded Surface around lambda3.
 */
package app.actions3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-690017062, false, VerificationBodyLambda1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1556541497, false, VerificationBodyLambda2.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1814127193, false, VerificationBodyLambda3.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1594811933, false, VerificationBodyLambda4.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-391428647, false, VerificationBodyLambda5.INSTANCE);
}
