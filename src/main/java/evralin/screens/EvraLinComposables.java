/*
 * Holds six Compose lambdas, created once at class load, that each wrap a singleton
 * EvraLinComposableN block so callers can reuse the same instances.
 */
package evralin.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EvraLinComposables {
    /**
     * Each int is the group key for its lambda and must stay distinct from the others; false
     * creates the instance untracked, which suits a block that captures no state.
     */
    public static final ComposableLambda Composable1 = ComposableLambdaKt.composableLambdaInstance(-2058009279, false, EvraLinComposable1.INSTANCE);
    public static final ComposableLambda Composable2 = ComposableLambdaKt.composableLambdaInstance(-2032770439, false, EvraLinComposable2.INSTANCE);
    public static final ComposableLambda Composable3 = ComposableLambdaKt.composableLambdaInstance(-938453540, false, EvraLinComposable3.INSTANCE);
    public static final ComposableLambda Composable4 = ComposableLambdaKt.composableLambdaInstance(118470740, false, EvraLinComposable4.INSTANCE);
    public static final ComposableLambda Composable5 = ComposableLambdaKt.composableLambdaInstance(-475616066, false, EvraLinComposable5.INSTANCE);
    public static final ComposableLambda Composable6 = ComposableLambdaKt.composableLambdaInstance(-252658365, false, EvraLinComposable6.INSTANCE);
}
