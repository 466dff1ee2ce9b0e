/*
 * Creates two composable lambdas once, at class load, wrapping the parcelle icon body and the
 * alternative icon body with tracking set to false. Each key matches the one its body reports in
 * its trace events, so a new body here needs a matching key in both places.
 */
package app.dortalin.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ParcelleComposables {

    public static final ComposableLambda parcelleLambda = ComposableLambdaKt.composableLambdaInstance(1434470804, false, ParcelleIconLambda.INSTANCE);

    public static final ComposableLambda parcelleAltLambda = ComposableLambdaKt.composableLambdaInstance(-78669812, false, ParcelleAltIconLambda.INSTANCE);
}
