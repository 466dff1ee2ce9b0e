/*
 * Holds four shared composable lambdas, built once when the class loads, wrapping blocks from
 * ModuleInitializer and Address so that callers reuse the same instances.
 */
package app.actions2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenComposables {
   /**
    * The integer is the key Compose uses to identify each lambda's group; false is the tracked
    * flag.
    */
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(2116199397, false, ModuleInitializer.lambda2);
   public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-2055486233, false, ModuleInitializer.lambda3);
   public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(66077676, false, Address.lambda2);
   public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-2019765139, false, Address.lambda3);
}
