/*
 * Holds one shared composable lambda wrapping CameraPosition2.content, built once with a fixed key
 * and tracking off.
 */
package app.feature.ads;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambdaInstance = ComposableLambdaKt.composableLambdaInstance(-234189648, false, CameraPosition2.content);
}
