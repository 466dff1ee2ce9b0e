/*
 * Holds one shared ComposableLambda, created once at class load with a fixed key, without
 * tracking, wrapping ClientHolder.INSTANCE.
 */
package app.feature.ads;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableContents {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(678640557, false,
            ClientHolder.INSTANCE);
}
