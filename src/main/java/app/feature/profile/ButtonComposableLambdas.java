/*
 * Holds two shared composable lambda instances, created once when the class loads, that wrap the
 * RappelText primary and secondary button bodies.
 */
package app.feature.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ButtonComposableLambdas {
    public static final ComposableLambda primaryButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1875740478, false, RappelText.primaryButton);
    public static final ComposableLambda secondaryButtonLambda = ComposableLambdaKt.composableLambdaInstance(-2058182189, false, RappelText.secondaryButton);
}
