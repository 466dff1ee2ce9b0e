/*
 * Holds the single composable lambda for the search clear icon, keyed 1283843022 to match that
 * icon's tracing key.
 */
package app.cart;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SuperCarteComposables {
	public static final ComposableLambda superCarteClearIcon = ComposableLambdaKt.composableLambdaInstance(1283843022, false, ClearSearchIconComposable.instance);
}
