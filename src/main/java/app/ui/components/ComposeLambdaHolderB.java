package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the singleton composable lambda instances for the visibility and trailing icons.
 */
public abstract class ComposeLambdaHolderB {
    /**
     * Both wrappers are built once at class load and shared by every caller; false turns off
     * change tracking.
     */
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(
        1683598210, false, VisibilityIconLambda.instance
    );

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(
        -35003497, false, TrailingIconLambda.instance
    );
}
