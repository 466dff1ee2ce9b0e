/*
 * Holds one ComposableLambda, built once at class load around the shared ComposableSingletonLambda
 * instance, with tracking disabled.
 */
package app.immobilier.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsHolder {
	public static final ComposableLambda instance = ComposableLambdaKt.composableLambdaInstance(-674474594, false, ComposableSingletonLambda.instance);
}
