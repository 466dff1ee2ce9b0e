/*
 * Creates one ComposableLambda when the class loads, wrapping DefaultContentLambda.INSTANCE with
 * tracking turned off, so all users share that instance.
 */
package app.ui.form;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda composableLambdaInstance1 = ComposableLambdaKt.composableLambdaInstance(549433638, false, DefaultContentLambda.INSTANCE);
}
