/*
 * Holds six composable lambda singletons created at class load. Each pairs a fixed key with a
 * shared body from SearchButtonLabel, ButtonLabels or the icon classes, and false marks each one
 * as untracked.
 */
package app.cart;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
	public static final ComposableLambda mainLambda = ComposableLambdaKt.composableLambdaInstance(1819600590, false, SearchButtonLabel.instance);
	public static final ComposableLambda lieuLambda = ComposableLambdaKt.composableLambdaInstance(1496143900, false, ButtonLabels.emptyContent);
	/**
	 * This key matches the one BackIconComposable passes to traceEventStart. In the same way,
	 * closeIconLambda's key matches CloseIconComposable's.
	 */
	public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(423518256, false, BackIconComposable.instance);
	public static final ComposableLambda superCarteLambda = ComposableLambdaKt.composableLambdaInstance(2132048843, false, ButtonLabels.retryContent);
	public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-214836014, false, CloseIconComposable.instance);
	public static final ComposableLambda searchLambda = ComposableLambdaKt.composableLambdaInstance(-1919022109, false, ButtonLabels.openContent);
}
