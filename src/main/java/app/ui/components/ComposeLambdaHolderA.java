package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the singleton composable lambda instance wrapping {@link ClearIconLambda}.
 */
public abstract class ComposeLambdaHolderA {
    /**
     * Built once at class load and shared by every caller; false turns off change tracking.
     */
    public static final ComposableLambda lambdaInstance = ComposableLambdaKt.composableLambdaInstance(
        795077192, false, ClearIconLambda.instance
    );
}
