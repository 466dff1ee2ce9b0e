/*
 * Builds one shared, untracked ComposableLambda around SingletonContent.initializer once, when the
 * class is first loaded.
 */
package app.agence.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeSingletons {
    public static final ComposableLambda lambdaInstance =
            ComposableLambdaKt.composableLambdaInstance(-597574602, false, SingletonContent.initializer);
}
