/*
 * Holds one shared composable wrapper around ModuleInitializer.INSTANCE, created untracked under a
 * fixed integer key.
 */
package logistics.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenComposables {
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(-1201130096, false, ModuleInitializer.INSTANCE);
}
