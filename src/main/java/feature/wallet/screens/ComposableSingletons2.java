/*
 * Holds four composable lambda singletons, each built once at class load by wrapping another
 * class's content lambda with composableLambdaInstance under a fixed key with tracking off, so
 * callers share one instance instead of allocating new ones.
 */
package feature.wallet.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {
    public static final ComposableLambda firstContentLambda = ComposableLambdaKt.composableLambdaInstance(894747764, false, PlatDialog.contentLambda);
    public static final ComposableLambda secondContentLambda = ComposableLambdaKt.composableLambdaInstance(-678266519, false, DialogContent.contentLambda);
    public static final ComposableLambda thirdContentLambda = ComposableLambdaKt.composableLambdaInstance(-1793111645, false, BibliothequeState.contentLambda);
    public static final ComposableLambda fourthContentLambda = ComposableLambdaKt.composableLambdaInstance(1840266178, false, ListItem.contentLambda);
}
