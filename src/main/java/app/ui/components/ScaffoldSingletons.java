/*
 * Wraps the four empty bodies lambda2 to lambda5 as shared ComposableLambda values, each with the
 * tracked flag set to false and keyed by the same integer its body uses as trace key.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Instances partagées des quatre lambdas vides du scaffold.
 */
public abstract class ScaffoldSingletons {
    /**
     * The mapping runs in order: scaffoldLambda1 uses kind 1, and so on up to scaffoldLambda4 with
     * kind 4.
     */
    public static final ComposableLambda scaffoldLambda1 =
            ComposableLambdaKt.composableLambdaInstance(-1730728934, false, PreviewLambdas.lambda2);

    public static final ComposableLambda scaffoldLambda2 =
            ComposableLambdaKt.composableLambdaInstance(1915951402, false, PreviewLambdas.lambda3);

    public static final ComposableLambda scaffoldLambda3 =
            ComposableLambdaKt.composableLambdaInstance(1064851561, false, PreviewLambdas.lambda4);

    public static final ComposableLambda scaffoldLambda4 =
            ComposableLambdaKt.composableLambdaInstance(722888458, false, PreviewLambdas.lambda5);

}
