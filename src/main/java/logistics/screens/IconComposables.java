/*
 * Holds one shared composable wrapper around NewExpeditionIconLambda, created untracked and keyed
 * by the same integer that lambda traces with.
 */
package logistics.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class IconComposables {
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(-1744295188, false, NewExpeditionIconLambda.INSTANCE);
}
