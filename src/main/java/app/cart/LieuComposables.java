/*
 * Holds the single composable lambda for the lieu back icon, keyed 730136918 to match its tracing
 * key.
 */
package app.cart;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LieuComposables {
	public static final ComposableLambda lieuBackIcon = ComposableLambdaKt.composableLambdaInstance(730136918, false, LieuBackIconComposable.instance);
}
