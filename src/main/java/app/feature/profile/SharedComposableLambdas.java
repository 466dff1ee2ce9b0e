/*
 * Holds one shared composable lambda instance, created once on class load, that wraps
 * DialogContentHolder.
 */
package app.feature.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SharedComposableLambdas {
    public static final ComposableLambda profilPlaceholderLambda = ComposableLambdaKt.composableLambdaInstance(-1777455918, false, DialogContentHolder.INSTANCE);
}
