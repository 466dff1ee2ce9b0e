/*
 * Holds two shared composable lambda singletons. Each wraps a stateless slot lambda under a fixed
 * key with tracking turned off, so callers reuse one instance instead of creating one per
 * composition.
 */
package app.feature.aujourdhui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-7848291, false, SpacerSlotLambda.INSTANCE);
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-804327610, false, EmptyStateSlotLambda.INSTANCE);
}
